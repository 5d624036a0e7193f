/*
 * Switches WalletFragmentBoy between its VIP layout and its wallet layout when a tab is selected.
 * Exactly one of the two is visible afterwards, and the title is updated to match.
 */
package app.wallet.callback;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.elronor.meimei.ui.wallet.WalletFragmentBoy;

public class WalletBoyTabListener implements TabLayout.OnTabSelectedListener {

    public final WalletFragmentBoy fragment;

    public WalletBoyTabListener(WalletFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs are told apart by label text: any label containing "VIP" opens the VIP layout, and
        // every other tab opens the wallet layout.
        if (tab.getText().toString().contains("VIP")) {
            WalletFragmentBoy.getVipLayout(fragment).setVisibility(View.VISIBLE);
            WalletFragmentBoy.getWalletLayout(fragment).setVisibility(View.GONE);
            // The VIP title is set only for a non-zero VIP state. With state 0 the title keeps
            // what it showed before, which may be the wallet title.
            if (WalletFragmentBoy.getVipState(fragment) != 0) {
                WalletFragmentBoy.getTitleView(fragment).setText("VIP中心");
            }
        } else {
            WalletFragmentBoy.getVipLayout(fragment).setVisibility(View.GONE);
            WalletFragmentBoy.getWalletLayout(fragment).setVisibility(View.VISIBLE);
            WalletFragmentBoy.getTitleView(fragment).setText("我的钱包");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
