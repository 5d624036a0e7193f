package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.nearby.NearbyDetailBean;

import app.core.state.AppState;

/**
 * Click handler for the greet action on a nearby row; it decides between asking for VIP and
 * sending a greeting.
 */
public class NearbyFeaturedClickListener implements View.OnClickListener {
    public final NearbyAdapter adapter;
    public final NearbyDetailBean bean;
    public final NearbyAdapter.NearbyViewHolder holder;

    public NearbyFeaturedClickListener(NearbyAdapter adapter, NearbyDetailBean bean, NearbyAdapter.NearbyViewHolder holder){
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only a non-VIP user tapping a bean whose is_featured is "1" gets the VIP dialog; all
        // other taps send a greeting, passing the holder so that the reply can update this row.
        if(!AppState.isVip && "1".equals(bean.getIs_featured())){
            adapter.showVipDialog();
        } else{
            adapter.sendGreet(bean.getId(), holder);
        }
    }
}
