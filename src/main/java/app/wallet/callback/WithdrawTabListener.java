/*
 * Reacts to the withdrawal record tabs on WalletWithdrawFragment. It resets the page to 1, sets a
 * type from the tab label and reloads. Some tabs also clear the held array or install a new
 * adapter.
 */
package app.wallet.callback;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.elronor.meimei.ui.wallet.WalletWithdrawFragment;
import com.google.gson.JsonArray;

public class WithdrawTabListener implements TabLayout.OnTabSelectedListener {

    public final WalletWithdrawFragment fragment;

    public WithdrawTabListener(WalletWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The page is reset before the label is matched, so even a label that matches no branch
        // leaves the fragment on page 1.
        WalletWithdrawFragment.setPage(fragment, 1);

        // Labels map to types by substring, checked in order: 全部 is 1, 提现中 is 2, 提现成功 is 3 and
        // 提现失败 is 4. A label matching none of them triggers no reload.
        if (tab.getText().toString().contains("全部")) {
            WalletWithdrawFragment.setType(fragment, 1);
            WalletWithdrawFragment.reloadData(fragment);
        } else if (tab.getText().toString().contains("提现中")) {
            WalletWithdrawFragment.setType(fragment, 2);

            // Only this tab clears the held array before reloading.
            WalletWithdrawFragment.setDataArray(fragment, new JsonArray());
            WalletWithdrawFragment.reloadData(fragment);
        } else if (tab.getText().toString().contains("提现成功")) {
            WalletWithdrawFragment.setType(fragment, 3);
            WalletWithdrawFragment.reloadData(fragment);

            RecyclerView recyclerView = WalletWithdrawFragment.getRecyclerView(this.fragment);
            // The new adapter is built over the array held at this moment, before the reloaded
            // page arrives. Its constructor also sets the shared pageType to 3.
            recyclerView.setAdapter(new WithdrawRecordAdapter(3, WalletWithdrawFragment.getDataArray(fragment)));
        } else if (tab.getText().toString().contains("提现失败")) {
            WalletWithdrawFragment.setType(fragment, 4);
            WalletWithdrawFragment.reloadData(fragment);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
