package app.wallet.callback;

import com.elronor.meimei.ui.wallet.MoneyDescActivity;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class MoneyDescRefreshListener implements d_2 {

    public final MoneyDescActivity activity;

    public MoneyDescRefreshListener(MoneyDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 refreshlayout) {
        // Going back to page 1 makes MoneyDescCallback clear the list. The current type is reused
        // for the request.
        MoneyDescActivity.setPage(activity, 1);
        MoneyDescActivity.requestList(activity, MoneyDescActivity.getType(activity));
        MoneyDescActivity.getRefreshLayout(activity).a(1000);
    }
}
