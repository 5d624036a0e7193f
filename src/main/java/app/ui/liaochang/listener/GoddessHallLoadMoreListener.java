package app.ui.liaochang.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.girl.GoddessHallFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class GoddessHallLoadMoreListener implements b_2 {

    public final GoddessHallFragment fragment;

    public GoddessHallLoadMoreListener(GoddessHallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No request is sent while isHasMore is false. The page then stays at the value the last
     * successful callback set.
     */
    @Override
    public void b(@NonNull j_2 refreshLayout) {
        if (GoddessHallFragment.isHasMore(fragment)) {
            GoddessHallFragment.refreshList(fragment);
        } else {
            GoddessHallFragment.getRefreshLayout(fragment).a();
        }

    }
}
