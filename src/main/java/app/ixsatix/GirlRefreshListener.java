package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class GirlRefreshListener implements d_2 {
    public final LiaoChangFragmentGirl fragment;

    public GirlRefreshListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j_2 refreshLayout) {
        // Restarts at page 1, reloads the paged list, then passes 1000 to the refresh layout's a.
        LiaoChangFragmentGirl.setPage(fragment, 1);
        LiaoChangFragmentGirl.callLoadPagedList(fragment);
        LiaoChangFragmentGirl.getRefreshLayout(fragment).a(1000);
    }
}
