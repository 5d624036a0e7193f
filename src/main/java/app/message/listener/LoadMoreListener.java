/*
 * Loads the next page of recent contacts when the list is pulled for more. The page number is
 * raised before loading, so the load sees the new page.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class LoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final MessageMainFragment fragment;

    public LoadMoreListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        MessageMainFragment.increasePage(fragment);
        MessageMainFragment.loadRecentContacts(fragment);
        // The footer is closed after 1000 ms whatever the load result.
        MessageMainFragment.getRefreshLayout(fragment).finishLoadMore(1000);
    }
}
