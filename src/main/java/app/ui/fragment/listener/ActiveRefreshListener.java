/*
 * Handles pull-to-refresh on ActiveFragment by resetting the page to 1 and requesting the list
 * again.
 */
package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ActiveRefreshListener implements OnRefreshListener {
    public final ActiveFragment fragment;

    public ActiveRefreshListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This must run before the request, because the response callback clears the old list only
        // when the page is 1.
        ActiveFragment.accessSetPage(fragment, 1);
        ActiveFragment.accessRequestActiveList(fragment);
    }
}
