package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletWithdrawFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.b_2;

public class WithdrawLoadMoreListener implements b_2 {

    public final WalletWithdrawFragment fragment;

    public WithdrawLoadMoreListener(WalletWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(j_2 refreshLayout) {
        // The page is advanced before reloading, so the next page is requested and appended to the
        // loaded records.
        WalletWithdrawFragment.nextPage(fragment);
        WalletWithdrawFragment.reloadData(this.fragment);

        // The delay is fixed and is not tied to when the response arrives.
        WalletWithdrawFragment.getRefreshLayout(this.fragment).b(1000);//1秒后结束加载
    }
}
