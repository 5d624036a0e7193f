package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.nearby.NearbyDetailBean;

/**
 * Click handler that passes its row's NearbyDetailBean to the listener held by NearbyAdapter,
 * looking that listener up on every tap.
 */
public class NearbyDetailClickListener implements View.OnClickListener {
    public final NearbyAdapter adapter;
    public final NearbyDetailBean bean;

    public NearbyDetailClickListener(NearbyAdapter adapter, NearbyDetailBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NearbyAdapter.getListener(adapter).onNearbyClick(this.bean);
    }
}
