/*
 * On a successful user-info lookup, stores the returned info on the activity and then loads the
 * avatar for the activity's current account; a failed lookup changes nothing.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class BuddyInfoCallback implements SimpleCallback<NimUserInfo> {
    private final LoginInfoActivity activity;

    public BuddyInfoCallback(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onResult(boolean success, NimUserInfo nimUserInfo, int code) {
        // Only the success flag is checked; the code is ignored.
        if (success) {
            LoginInfoActivity.setUserInfo(activity, nimUserInfo);
            LoginInfoActivity.getAvatarImage(activity).loadBuddyAvatar(LoginInfoActivity.getUserAccid(activity));
        }
    }
}
