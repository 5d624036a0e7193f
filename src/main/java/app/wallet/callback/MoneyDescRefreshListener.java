/*
 * On pull-down, resets MoneyDescActivity to page 1 and re-requests its current type, which makes
 * MoneyDescCallback replace the list.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.MoneyDescActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MoneyDescRefreshListener implements OnRefreshListener {

    public final MoneyDescActivity activity;

    public MoneyDescRefreshListener(MoneyDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        MoneyDescActivity.setPage(activity, 1);
        MoneyDescActivity.requestList(activity, MoneyDescActivity.getType(activity));
        // finishRefresh(1000) ends the header animation after one second, regardless of the
        // request's progress.
        MoneyDescActivity.getRefreshLayout(activity).finishRefresh(1000);
    }
}
