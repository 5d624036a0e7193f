package app.rank.callback;

import com.elronor.meimei.ui.rank.RankActivity;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class RankActivityRefreshListener implements d_2 {
    public final RankActivity activity;
    
    public RankActivityRefreshListener(RankActivity activity) {
        this.activity = activity;
    }

    /**
     * This callback reloads no rank data; the views keep what was last loaded.
     */
    @Override
    public void a(j_2 refreshLayout) {
        //刷新完成
        RankActivity.getRefreshLayout(activity).a(1000);

    }
}
