/*
 * On pull-down, resets the fragment to page 1 and reloads, which makes ChargeDescCallback clear
 * the list before it adds rows.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.ChargeDescFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ChargeDescRefreshListener implements OnRefreshListener {

    public final ChargeDescFragment fragment;

    public ChargeDescRefreshListener(ChargeDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ChargeDescFragment.setPage(fragment, 1);
        ChargeDescFragment.reloadData(fragment);
        // finishRefresh(1000) ends the header animation after one second, without waiting for the
        // request to return.
        ChargeDescFragment.getRefreshLayout(fragment).finishRefresh(1000);
    }
}
