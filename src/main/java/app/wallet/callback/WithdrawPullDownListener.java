/*
 * Handles a pull-down refresh on the withdrawal list. It resets the fragment to page 1, asks the
 * fragment to reload, and schedules the end of the refresh indicator.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletWithdrawFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class WithdrawPullDownListener implements OnRefreshListener {

    public final WalletWithdrawFragment fragment;

    public WithdrawPullDownListener(WalletWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With the page back at 1, a WithdrawListCallback response replaces the held rows and
        // adapter instead of appending to them.
        WalletWithdrawFragment.setPage(fragment, 1);
        WalletWithdrawFragment.reloadData(fragment);

        // finishRefresh(1000) closes the indicator after a fixed delay, whether or not data has
        // arrived.
        WalletWithdrawFragment.getRefreshLayout(fragment).finishRefresh(1000);//1秒后关闭刷新
    }
}
