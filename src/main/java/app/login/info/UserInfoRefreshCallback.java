/*
 * On a successful user-info lookup, stores the result on the activity and then refreshes its UI,
 * so the refresh runs with the new info already stored. A failed lookup does nothing.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoRefreshCallback implements SimpleCallback<NimUserInfo> {
    private final LoginInfoActivity activity;

    public UserInfoRefreshCallback(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onResult(boolean success, NimUserInfo result, int code) {
        if (success) {
            LoginInfoActivity.setUserInfo(activity, result);
            LoginInfoActivity.runUpdateUI(activity);
        }
    }
}
