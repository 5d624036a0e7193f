/*
 * Loads the next fate page on pull-up: it raises the activity's page, requests the list again, and
 * ends the load-more animation after a fixed 1000 ms rather than when the reply arrives.
 */
package app.ixsatix;

import com.elronor.meimei.ui.liaochang.FateActivity;

public class FateLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final FateActivity activity;

    public FateLoadMoreListener(FateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        //加载更多
        FateActivity.incrementPage(activity);
        FateActivity.invokeGetDetail(activity);
        FateActivity.getRefreshLayout(activity).finishLoadMore(1000);
    }
}
