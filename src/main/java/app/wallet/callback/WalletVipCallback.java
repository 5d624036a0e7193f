/*
 * Holds a wallet fragment reference as a VipListener; the interface declares no methods, so
 * nothing is implemented.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletFragmentBoy;

public class WalletVipCallback implements VipAdapter.VipListener {

    public final WalletFragmentBoy fragment;

    public WalletVipCallback(WalletFragmentBoy fragment) {
        this.fragment = fragment;
    }
}
