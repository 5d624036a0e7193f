/*
 * Pull-to-refresh hook that holds one RankingGoddessListFragment and, on each refresh gesture,
 * calls the fragment's static reload with it; the RefreshLayout argument is not used.
 */
package app.ui.callback;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.common.RankingGoddessListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 文件: GoddessRefreshListener
 */

public class GoddessRefreshListener implements OnRefreshListener {

    private final RankingGoddessListFragment fragment;

    public GoddessRefreshListener(RankingGoddessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        RankingGoddessListFragment.reload(fragment);
    }

}
