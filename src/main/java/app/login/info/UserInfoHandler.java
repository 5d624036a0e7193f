/*
 * On any message, whatever its content, starts an async user-info lookup for the current account
 * and then submits the user info at once. The submit does not wait for UserInfoCallback to store
 * the fetched info.
 */
package app.login.info;

import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nim.uikit.api.NimUIKit;

public class UserInfoHandler extends Handler {

    final LoginInfoActivity activity;

    public UserInfoHandler(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        NimUIKit.getUserInfoProvider().getUserInfoAsync(LoginInfoActivity.getUserAccid(activity), new UserInfoCallback(this));
        LoginInfoActivity.runSubmitUserInfo(activity);
    }
}
