/*
 * Handles pull-to-refresh on RankActivity by ending the refresh animation on the activity's
 * refresh layout after a 1000 ms delay, without reloading any ranking data.
 */
package app.rank.callback;

import com.elronor.meimei.ui.rank.RankActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RankActivityRefreshListener implements OnRefreshListener {
    public final RankActivity activity;
    
    public RankActivityRefreshListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新完成
        RankActivity.getRefreshLayout(activity).finishRefresh(1000);

    }
}
