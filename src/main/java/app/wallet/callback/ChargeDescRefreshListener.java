package app.wallet.callback;

import com.elronor.meimei.ui.wallet.ChargeDescFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class ChargeDescRefreshListener implements d_2 {

    public final ChargeDescFragment fragment;

    public ChargeDescRefreshListener(ChargeDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j_2 refreshlayout) {
        // Page 1 makes ChargeDescCallback start a fresh list and reattach the adapter, so a
        // refresh starts over.
        ChargeDescFragment.setPage(fragment, 1);
        ChargeDescFragment.reloadData(fragment);
        ChargeDescFragment.getRefreshLayout(fragment).a(1000);
    }
}
