/*
 * On pull-up, advances the fragment's page and reloads, so that ChargeDescCallback appends the
 * next page instead of resetting the list.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.ChargeDescFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ChargeDescLoadMoreListener implements OnLoadMoreListener {

    public final ChargeDescFragment fragment;

    public ChargeDescLoadMoreListener(ChargeDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        ChargeDescFragment.nextPage(fragment);
        ChargeDescFragment.reloadData(fragment);
        // The load-more footer closes after a fixed 1000 ms delay, independent of when the
        // response arrives.
        ChargeDescFragment.getRefreshLayout(fragment).finishLoadMore(1000);
    }
}
