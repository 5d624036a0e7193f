/*
 * Handles pull-to-refresh by adding the given view as a list header instead of reloading data. It
 * clears the refreshing flag first, and closes the header after 1000 ms.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class ViewRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final MessageMainFragment fragment;
    public final View view;

    public ViewRefreshListener(MessageMainFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The refreshing flag is cleared before the header is added, so fragment code that checks
        // it sees refresh as finished.
        MessageMainFragment.setRefreshing(fragment, false);
        // The view is added on every refresh; the fragment's addHeaderView decides what happens if
        // it is already there.
        MessageMainFragment.addHeaderView(fragment, view);
        MessageMainFragment.getRefreshLayout(fragment).finishRefresh(1000);
    }
}
