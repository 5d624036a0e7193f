package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class RecommendRefreshListener implements d_2 {
    public final RecommendFragment fragment;

    public RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // Page is reset to 1 first, so the response callback clears the list instead of appending
        // to it.
        RecommendFragment.setPage(fragment, 1);
        RecommendFragment.triggerRequest(fragment);
    }
}
