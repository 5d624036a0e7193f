package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletWithdrawFragment;

import d.l.a.b.a.j_2;
import d.l.a.b.g.d_2;

public class WithdrawPullDownListener implements d_2 {

    public final WalletWithdrawFragment fragment;

    public WithdrawPullDownListener(WalletWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j_2 refreshLayout) {
        // The page is set back to 1 before reloading, so the response replaces the list instead of
        // appending to it.
        WalletWithdrawFragment.setPage(fragment, 1);
        WalletWithdrawFragment.reloadData(fragment);

        // The delay is fixed and is not tied to when the response arrives.
        WalletWithdrawFragment.getRefreshLayout(fragment).a(1000);//1秒后关闭刷新
    }
}
