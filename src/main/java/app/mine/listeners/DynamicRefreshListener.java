/*
 * On pull-to-refresh, sets the page to 1 and reloads, so DynamicDetailCallback replaces the list
 * instead of appending to it. The refresh indicator is told to finish 1000 ms later, whenever the
 * reply arrives.
 */
package app.mine.listeners;

import com.elronor.meimei.ui.mine.DynamicActivity;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DynamicRefreshListener implements OnRefreshListener {

    public final DynamicActivity activity;

    public DynamicRefreshListener(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        DynamicActivity.setPage(activity, 1);
        activity.apiGetDetail();
        DynamicActivity.getRefreshLayout(activity).finishRefresh(1000);
    }

}
