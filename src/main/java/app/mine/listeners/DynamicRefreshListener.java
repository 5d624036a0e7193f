package app.mine.listeners;

import com.elronor.meimei.ui.mine.DynamicActivity;

import d.l.a.b.g.d_2;
import d.l.a.b.a.j_2;

public class DynamicRefreshListener implements d_2 {

    public final DynamicActivity activity;

    public DynamicRefreshListener(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 refreshLayout) {
        // The page goes back to 1 before the request, so the response replaces the list rather
        // than appending to it.
        DynamicActivity.setPage(activity, 1);
        activity.apiGetDetail();
        DynamicActivity.getRefreshLayout(activity).a(1000);
    }

}
