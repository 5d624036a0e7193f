/*
 * Stores the looked-up user info on the activity held by UserInfoHandler when the lookup succeeds;
 * on failure nothing changes.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserInfoCallback implements SimpleCallback<NimUserInfo> {
    private final UserInfoHandler parent;

    public UserInfoCallback(UserInfoHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, NimUserInfo result, int code) {
        if (success) {
            LoginInfoActivity.setUserInfo(parent.activity, result);
        }
    }
}
