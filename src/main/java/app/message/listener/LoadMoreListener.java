package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class LoadMoreListener implements d.l.a.b.g.b_2 {
    public final MessageMainFragment fragment;

    public LoadMoreListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(d.l.a.b.a.j_2 refreshLayout) {
        // The page is increased before loading, so the load requests the next page.
        MessageMainFragment.increasePage(fragment);
        MessageMainFragment.loadRecentContacts(fragment);
        MessageMainFragment.getRefreshLayout(fragment).b(1000);
    }
}
