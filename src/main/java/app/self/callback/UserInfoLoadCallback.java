/*
 * Receives a user info lookup for WeChatActivity. On success it stores the NimUserInfo in the
 * activity and then refreshes the UI, so the refresh sees the new user; a failure leaves both
 * untouched.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.WeChatActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoLoadCallback implements SimpleCallback<NimUserInfo> {
    public final WeChatActivity activity;

    public UserInfoLoadCallback(WeChatActivity weChatActivity) {
        this.activity = weChatActivity;
    }

    @Override
    public void onResult(boolean success, NimUserInfo user, int code) {
        if (success) {
            WeChatActivity.setUserInfo(activity, user);
            WeChatActivity.callUpdateUI(activity);
        }
    }
}
