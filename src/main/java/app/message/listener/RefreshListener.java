package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class RefreshListener implements d.l.a.b.g.d_2 {
    public final MessageMainFragment fragment;

    public RefreshListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(d.l.a.b.a.j_2 refreshLayout) {
        // The load type is set before loading, so loadRecentContacts sees 1.
        MessageMainFragment.setLoadType(fragment, 1);
        MessageMainFragment.loadRecentContacts(fragment);
        MessageMainFragment.getRefreshLayout(fragment).a(1000);
        MessageMainFragment.getRefreshLayout(fragment).f(false);
    }
}
