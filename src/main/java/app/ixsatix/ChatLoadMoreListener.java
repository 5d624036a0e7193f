/*
 * Load-more handler for the chat list. It advances the fragment's contact page, triggers the
 * fast-contact request and ends the loading animation after 1000 ms without waiting for the reply;
 * GirlListCallback rolls the page back if it comes back empty.
 */
package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ChatLoadMoreListener implements OnLoadMoreListener {

    public final LiaoChangFragmentGirl fragment;

    public ChatLoadMoreListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        LiaoChangFragmentGirl.incrementContactPage(fragment);
        LiaoChangFragmentGirl.invokeFastContact(fragment);
        LiaoChangFragmentGirl.getChatRefreshLayout(fragment).finishLoadMore(1000);
    }
}
