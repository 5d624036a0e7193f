package app.ui.callback;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.common.RankingVolvoListFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

/**
 * 文件: VolvoRefreshListener
 */

public class VolvoRefreshListener implements d_2 {

    private final RankingVolvoListFragment fragment;

    public VolvoRefreshListener(RankingVolvoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every call asks the fragment for a fresh request; no state is kept here.
     */
    @Override
    public void a(@NonNull j_2 refreshLayout) {
        fragment.triggerRequest();
    }

}
