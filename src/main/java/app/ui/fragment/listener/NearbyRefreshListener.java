/*
 * Handles pull-to-refresh on NearbyFragment by resetting the page to 1 and requesting the list
 * again.
 */
package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.NearbyFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class NearbyRefreshListener implements OnRefreshListener {
    public final NearbyFragment fragment;

    public NearbyRefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This must run before the request, because the response callback clears the old list only
        // when the page is 1.
        NearbyFragment.accessSetPage(fragment, 1);
        NearbyFragment.accessRequestNearbyList(fragment);
    }
}
