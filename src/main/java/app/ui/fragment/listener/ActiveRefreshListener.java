package app.ui.fragment.listener;

import android.support.annotation.NonNull;

import com.elronor.meimeinew.ui.fragment.liaochang.boy.ActiveFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class ActiveRefreshListener implements d_2 {
    public final ActiveFragment fragment;

    public ActiveRefreshListener(ActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull j_2 refreshLayout) {
        // Page is reset to 1 first, so the response callback clears the list instead of appending.
        ActiveFragment.setPage(fragment, 1);
        ActiveFragment.triggerRequest(fragment);
    }
}
