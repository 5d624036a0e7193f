package app.ui.callback;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.common.RankingGoddessListFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

/**
 * 文件: GoddessRefreshListener
 */

public class GoddessRefreshListener implements d_2 {

    private final RankingGoddessListFragment fragment;

    public GoddessRefreshListener(RankingGoddessListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every call reloads the whole list; this listener keeps no state of its own.
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        fragment.refreshList();
    }

}
