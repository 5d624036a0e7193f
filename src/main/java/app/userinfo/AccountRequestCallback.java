/*
 * Handles an IM SDK request that returns no payload. On success it blacklists the account
 * currently held in UserInfoActivity.account through the activity. A failure with code 408 shows a
 * network-unavailable toast.
 */
package app.userinfo;

import app.ui.toast.ToastUtils;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.netease.nimlib.sdk.RequestCallback;

public class AccountRequestCallback implements RequestCallback<Void> {
    public final UserInfoActivity activity;

    public AccountRequestCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void param) {
        UserInfoActivity.addToBlacklistFor(activity, UserInfoActivity.account);
    }

    @Override
    public void onFailed(int code) {
        // Any other failure code, and any exception, passes silently with no feedback to the user.
        if (code == 408) {
            ToastUtils.showToastResId(R.string.network_is_not_available);
        }
    }

    @Override
    public void onException(Throwable exception) {
    }
}
