/*
 * Handles a load-more gesture on the withdrawal list. It advances the fragment's page, asks the
 * fragment to reload, and schedules the end of the load-more indicator.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletWithdrawFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class WithdrawLoadMoreListener implements OnLoadMoreListener {

    public final WalletWithdrawFragment fragment;

    public WithdrawLoadMoreListener(WalletWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        WalletWithdrawFragment.nextPage(fragment);
        WalletWithdrawFragment.reloadData(this.fragment);

        // finishLoadMore(1000) ends the indicator after a fixed delay, not when the response
        // arrives.
        WalletWithdrawFragment.getRefreshLayout(this.fragment).finishLoadMore(1000);//1秒后结束加载
    }
}
