package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;

public class ViewRefreshListener implements d.l.a.b.g.d_2 {
    public final MessageMainFragment fragment;
    public final View view;

    public ViewRefreshListener(MessageMainFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Each call clears the refreshing flag and adds the stored header view.
     */
    @Override
    public void a(d.l.a.b.a.j_2 refreshLayout) {
        MessageMainFragment.setRefreshing(fragment, false);
        MessageMainFragment.addHeaderView(fragment, view);
        MessageMainFragment.getSwipeRefreshLayout(fragment).a(1000);
    }
}
