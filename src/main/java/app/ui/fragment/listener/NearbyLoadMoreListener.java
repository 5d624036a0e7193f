package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.NearbyFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class NearbyLoadMoreListener implements b_2 {
    public final NearbyFragment fragment;

    public NearbyLoadMoreListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull j_2 refreshLayout) {
        // Only requests when the last response reported more pages; otherwise nothing is fetched
        // and only a() runs.
        if (NearbyFragment.getHasMore(fragment)) {
            NearbyFragment.triggerRequest(fragment);
        } else {
            NearbyFragment.getRefreshLayout(fragment).a();
        }
    }
}
