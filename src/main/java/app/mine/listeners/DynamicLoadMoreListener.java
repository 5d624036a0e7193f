/*
 * On load-more, moves DynamicActivity to the next page, requests that page through apiGetDetail,
 * and tells the refresh layout to end its load-more state 1000 ms later, whenever the reply
 * arrives. The page must be incremented before the request so the request asks for the new page.
 */
package app.mine.listeners;

import com.elronor.meimei.ui.mine.DynamicActivity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class DynamicLoadMoreListener implements OnLoadMoreListener {

    public final DynamicActivity activity;

    public DynamicLoadMoreListener(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        DynamicActivity.incrementPage(activity);
        activity.apiGetDetail();
        DynamicActivity.getRefreshLayout(activity).finishLoadMore(1000);
    }

}
