package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.NearbyFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class NearbyRefreshListener implements d_2 {
    public final NearbyFragment fragment;

    public NearbyRefreshListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // Page is reset to 1 first, so the response callback clears the list instead of appending.
        NearbyFragment.setPage(fragment, 1);
        NearbyFragment.triggerRequest(fragment);
    }
}
