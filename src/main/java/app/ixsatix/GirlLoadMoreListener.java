package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class GirlLoadMoreListener implements b_2 {

    public final LiaoChangFragmentGirl fragment;

    public GirlLoadMoreListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j_2 refreshLayout) {
        // Advances page before loading, so the request asks for the next page. Then it passes 1000
        // to b.
        LiaoChangFragmentGirl.getAndIncrementPage(fragment);
        LiaoChangFragmentGirl.callLoadPagedList(fragment);
        LiaoChangFragmentGirl.getRefreshLayout(fragment).b(1000);
    }
}
