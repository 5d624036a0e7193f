/*
 * Connects the pull-to-refresh layout to the online-members fragment. Pulling down reloads the
 * list, while pulling up does nothing here.
 */
package app.chatroom.listener;

import com.elronor.meimei.chatroom.fragment.OnlinePeopleFragment;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;

public class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    public final OnlinePeopleFragment fragment;

    public PullRefreshListener(OnlinePeopleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh() {
        OnlinePeopleFragment.refresh(fragment);
    }

    @Override
    public void onPullUpToRefresh() {
    }
}
