/*
 * Pull-to-refresh hook that holds one RankingVolvoListFragment and, on each refresh gesture, calls
 * the fragment's static request routine with it; the RefreshLayout argument is not used.
 */
package app.ui.callback;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.common.RankingVolvoListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 文件: VolvoRefreshListener
 */

public class VolvoRefreshListener implements OnRefreshListener {

    private final RankingVolvoListFragment fragment;

    public VolvoRefreshListener(RankingVolvoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        RankingVolvoListFragment.accessRequestRankList(fragment);
    }

}
