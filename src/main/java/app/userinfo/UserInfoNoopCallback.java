/*
 * Meets the ResultCallback contract for user-info requests whose reply is not handled: both
 * success and failure return at once.
 */
package app.userinfo;

import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

/**
 * 什么也不处理的回调
 */
public class UserInfoNoopCallback implements ResultCallback {
    public final UserInfoActivity activity;

    public UserInfoNoopCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
    }

    @Override
    public void onFailed(Exception e) {

    }
}
