package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class ActiveLoadMoreListener implements b_2 {
    public final ActiveFragment fragment;

    public ActiveLoadMoreListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Only requests when the last response reported more pages; otherwise nothing is fetched
        // and only a() runs.
        if (ActiveFragment.getHasMore(fragment)) {
            ActiveFragment.triggerRequest(fragment);
        } else {
            ActiveFragment.getRefreshLayout(fragment).a();
        }
    }
}
