package app.rank.callback;

import com.elronor.meimei.ui.rank.RankFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class RankFragmentRefreshListener implements d_2 {
    public final RankFragment fragment;

    public RankFragmentRefreshListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This callback reloads no rank data; the fragment's views keep what was last loaded.
     */
    @Override
    public void a(j_2 refreshLayout) {
        //刷新完成
        RankFragment.getRefreshLayout(fragment).a(1000);

    }
}
