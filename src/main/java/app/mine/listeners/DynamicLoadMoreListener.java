package app.mine.listeners;

import com.elronor.meimei.ui.mine.DynamicActivity;

import d.l.a.b.g.b_2;
import d.l.a.b.a.j_2;

public class DynamicLoadMoreListener implements b_2 {

    public final DynamicActivity activity;

    public DynamicLoadMoreListener(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(j_2 refreshLayout) {
        // The page must advance before the request so that the response is appended as the next
        // page.
        DynamicActivity.nextPage(activity);
        activity.apiGetDetail();
        DynamicActivity.getRefreshLayout(activity).b(1000);
    }

}
