/*
 * Answers a load-more pull on the quick chat list by requesting the next page while the fragment's
 * hasMore flag is true.
 */
package app.ui.liaochang.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.QuickChatFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class QuickChatLoadMoreListener implements OnLoadMoreListener {

    public final QuickChatFragment fragment;

    public QuickChatLoadMoreListener(QuickChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (QuickChatFragment.getHasMore(fragment)) {
            QuickChatFragment.requestList(fragment);
        } else {
            // No request means no callback to close the footer, so it is closed directly here.
            QuickChatFragment.getRefreshLayout(fragment).closeHeaderOrFooter();
        }
    }
}
