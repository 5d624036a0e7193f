package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class ChatRefreshListener implements d_2 {
    public final LiaoChangFragmentGirl fragment;

    public ChatRefreshListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(j_2 refreshLayout) {
        // Restarts the second list at pageE 1 and reloads it. This uses the E refresh layout, not
        // the paged list's.
        LiaoChangFragmentGirl.setPageE(fragment, 1);
        LiaoChangFragmentGirl.callLoadSecondList(fragment);
        LiaoChangFragmentGirl.getRefreshLayoutE(fragment).a(1000);
    }
}
