/*
 * Receives a remote user-info lookup for WalletFragmentGirl. On success it stores the returned
 * info on the fragment, then asks the fragment to display it. On failure it shows a toast with the
 * numeric error code.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletFragmentGirl;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.ui.toast.ToastUtils;

public class GirlUserInfoCallback implements SimpleCallback<NimUserInfo> {

    public final WalletFragmentGirl fragment;

    public GirlUserInfoCallback(WalletFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, NimUserInfo result, int code) {
        if (success) {
            // The info is stored first, so showUserInfo works from the value just received.
            WalletFragmentGirl.setUserInfo(fragment, result);
            WalletFragmentGirl.showUserInfo(fragment);
        } else {
            ToastUtils.showToast("getUserInfoFromRemote failed:" + code);
        }
    }
}
