/*
 * Load-more handler for the goddess list. It increments the group page, triggers the goddess-group
 * request and closes the loading indicator after 1000 ms; ChatListCallback decrements the page
 * again if that page comes back empty.
 */
package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class GirlLoadMoreListener implements OnLoadMoreListener {

    public final LiaoChangFragmentGirl fragment;

    public GirlLoadMoreListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        LiaoChangFragmentGirl.incrementGroupPage(fragment);
        LiaoChangFragmentGirl.invokeGoddessGroup(fragment);
        LiaoChangFragmentGirl.getGoddessRefreshLayout(fragment).finishLoadMore(1000);
    }
}
