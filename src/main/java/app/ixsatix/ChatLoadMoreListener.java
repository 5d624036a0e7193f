package app.ixsatix;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class ChatLoadMoreListener implements b_2 {

    public final LiaoChangFragmentGirl fragment;

    public ChatLoadMoreListener(LiaoChangFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j_2 refreshLayout) {
        // Advances pageE, not page, so the two lists page independently. Then it reloads the
        // second list.
        LiaoChangFragmentGirl.getAndIncrementPageE(fragment);
        LiaoChangFragmentGirl.callLoadSecondList(fragment);
        LiaoChangFragmentGirl.getRefreshLayoutE(fragment).b(1000);
    }
}
