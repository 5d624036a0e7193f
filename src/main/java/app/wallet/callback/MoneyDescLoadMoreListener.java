package app.wallet.callback;

import com.elronor.meimei.ui.wallet.MoneyDescActivity;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class MoneyDescLoadMoreListener implements b_2 {

    public final MoneyDescActivity activity;

    public MoneyDescLoadMoreListener(MoneyDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(j_2 refreshlayout) {
        // The page must change before requestList runs. On any page but 1, MoneyDescCallback
        // appends to the existing list.
        MoneyDescActivity.nextPage(activity);
        MoneyDescActivity.requestList(activity, MoneyDescActivity.getType(activity));
        MoneyDescActivity.getRefreshLayout(activity).b(1000);
    }
}
