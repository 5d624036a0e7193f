package app.wallet.callback;

import com.elronor.meimei.ui.wallet.ChargeDescFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class ChargeDescLoadMoreListener implements b_2 {

    public final ChargeDescFragment fragment;

    public ChargeDescLoadMoreListener(ChargeDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j_2 refreshlayout) {
        // The page must change before reloadData runs. On any page but 1, the callback appends to
        // the list.
        ChargeDescFragment.nextPage(fragment);
        ChargeDescFragment.reloadData(fragment);
        ChargeDescFragment.getRefreshLayout(fragment).b(1000);
    }
}
