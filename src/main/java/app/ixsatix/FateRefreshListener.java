package app.ixsatix;

import com.elronor.meimei.ui.liaochang.FateActivity;

public class FateRefreshListener implements d.l.a.b.g.d_2 {
    public final FateActivity activity;

    public FateRefreshListener(FateActivity activity) {
        this.activity = activity;
    }

    /**
     * The page is reset to 1 before the request, so FateListCallback clears the list and refills
     * the header.
     */
    @Override
    public void a(d.l.a.b.a.j_2 refreshLayout) {
        //刷新获取数据
        FateActivity.setPage(activity, 1);
        FateActivity.callGetDetail(activity);
        FateActivity.getRefreshLayout(activity).a(1000);
    }
}
