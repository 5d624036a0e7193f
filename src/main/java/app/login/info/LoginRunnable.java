/*
 * Performs an IM login directly through AuthService with the account and password held by the
 * login callback. It stores the returned future on the activity, then reads it back to attach a
 * LoginCallback.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginRunnable implements Runnable {
    private final LoginInfoImLoginCallback callback;

    public LoginRunnable(LoginInfoImLoginCallback loginCallback) {
        this.callback = loginCallback;
    }

    @Override
    public void run() {
        LoginInfoImLoginCallback callback = this.callback;
        LoginInfoActivity.setLoginFuture(callback.owner.activity, NIMClient.getService(AuthService.class).login(new LoginInfo(callback.account, callback.password)));
        LoginInfoActivity.getLoginFuture(callback.owner.activity).setCallback(new LoginCallback(this));
    }
}
