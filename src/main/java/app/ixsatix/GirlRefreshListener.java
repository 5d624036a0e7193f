/*
 * Pull-to-refresh handler for the goddess list. Group page 1 makes ChatListCallback replace the
 * list rather than append to it; the goddess-group request is then issued and the refresh
 * indicator is closed after 1000 ms.
 */
package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GirlRefreshListener implements OnRefreshListener {
    public final LiaoChangFragmentGirl fragment;

    public GirlRefreshListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LiaoChangFragmentGirl.setGroupPage(fragment, 1);
        LiaoChangFragmentGirl.invokeGoddessGroup(fragment);
        LiaoChangFragmentGirl.getGoddessRefreshLayout(fragment).finishRefresh(1000);
    }
}
