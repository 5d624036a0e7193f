package app.adapter;

import android.view.View;

import com.elronor.meimeinew.bean.nearby.NearbyDetailBean;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * Click handler that opens a NIM UIKit peer-to-peer chat with the row's user id, using the context
 * it reads from NearbyAdapter's static accessor.
 */
public class NearbyChatClickListener implements View.OnClickListener {
    public final NearbyAdapter adapter;
    public final NearbyDetailBean bean;

    public NearbyChatClickListener(NearbyAdapter adapter, NearbyDetailBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NimUIKit.startP2PSession(NearbyAdapter.getContext(adapter), bean.getId());
    }
}
