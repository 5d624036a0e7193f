/*
 * Reloads the recent contacts on pull-to-refresh. It sets load type 1 before loading so the load
 * can tell a refresh from a page load.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class RefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final MessageMainFragment fragment;

    public RefreshListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        MessageMainFragment.setLoadType(fragment, 1);
        MessageMainFragment.loadRecentContacts(fragment);
        // The header closes after 1000 ms whatever the load result.
        MessageMainFragment.getRefreshLayout(fragment).finishRefresh(1000);
        // Clearing the no-more-data flag lets load-more run again after an earlier load reached
        // the end.
        MessageMainFragment.getRefreshLayout(fragment).setNoMoreData(false);
    }
}
