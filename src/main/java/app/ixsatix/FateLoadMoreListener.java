package app.ixsatix;

import com.elronor.meimei.ui.liaochang.FateActivity;

public class FateLoadMoreListener implements d.l.a.b.g.b_2 {
    public final FateActivity activity;

    public FateLoadMoreListener(FateActivity activity) {
        this.activity = activity;
    }

    /**
     * The page is raised before the request; an empty result steps it back down in
     * FateListCallback.
     */
    @Override
    public void b(d.l.a.b.a.j_2 refreshLayout) {
        //加载更多
        FateActivity.getAndIncrementPage(activity);
        FateActivity.callGetDetail(activity);
        FateActivity.getRefreshLayout(activity).b(1000);
    }
}
