/*
 * Receives a NimUserInfo lookup result. Only on success does it store the result on the wallet
 * fragment and then refresh the user UI, in that order. A failed lookup and the returned code are
 * ignored.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletFragmentBoy;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class WalletUserInfoCallback implements SimpleCallback<NimUserInfo> {

    public final WalletFragmentBoy fragment;

    public WalletUserInfoCallback(WalletFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, NimUserInfo result, int code) {
        if (success) {
            WalletFragmentBoy.setUserInfo(fragment, result);
            WalletFragmentBoy.refreshUserUi(fragment);
        }
    }
}
