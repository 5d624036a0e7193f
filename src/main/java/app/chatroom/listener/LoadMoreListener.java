/*
 * Bridges the adapter's load-more request to the online-members fragment. When the adapter asks
 * for more rows, onLoadMoreRequested has the fragment load the next page.
 */
package app.chatroom.listener;

import com.elronor.meimei.chatroom.fragment.OnlinePeopleFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final OnlinePeopleFragment fragment;

    public LoadMoreListener(OnlinePeopleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        OnlinePeopleFragment.loadMore(fragment);
    }
}
