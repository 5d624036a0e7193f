package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.RecommendFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class RecommendLoadMoreListener implements b_2 {
    public final RecommendFragment fragment;

    public RecommendLoadMoreListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Only requests when the last response reported more pages; otherwise nothing is fetched
        // and only a() runs.
        if (RecommendFragment.getHasMore(fragment)) {
            RecommendFragment.triggerRequest(fragment);
        } else {
            RecommendFragment.getRefreshLayout(fragment).a();
        }
    }
}
