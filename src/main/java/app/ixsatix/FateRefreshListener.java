/*
 * Reloads the fate list from page 1 on pull-down, which makes FateListCallback start a new data
 * list; the refresh animation ends after a fixed 1000 ms rather than on the reply.
 */
package app.ixsatix;

import com.elronor.meimei.ui.liaochang.FateActivity;

public class FateRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final FateActivity activity;

    public FateRefreshListener(FateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        //刷新获取数据
        FateActivity.setPage(activity, 1);
        FateActivity.invokeGetDetail(activity);
        FateActivity.getRefreshLayout(activity).finishRefresh(1000);
    }
}
