/*
 * On pull-up, advances MoneyDescActivity's page and requests the list for its current type, so
 * MoneyDescCallback appends the results.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.MoneyDescActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class MoneyDescLoadMoreListener implements OnLoadMoreListener {

    public final MoneyDescActivity activity;

    public MoneyDescLoadMoreListener(MoneyDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        MoneyDescActivity.nextPage(activity);
        MoneyDescActivity.requestList(activity, MoneyDescActivity.getType(activity));
        // The footer closes after a fixed 1000 ms delay, independent of when the response arrives.
        MoneyDescActivity.getRefreshLayout(activity).finishLoadMore(1000);
    }
}
