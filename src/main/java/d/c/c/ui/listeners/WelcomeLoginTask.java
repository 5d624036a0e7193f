/*
 * Runnable posted by WelcomeImLoginCallback that logs in to the IM auth service again with the
 * stored account and token, and keeps the new future on the welcome activity.
 */
package d.c.c.ui.listeners;

import com.elronor.meimei.main.activity.WelcomeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class WelcomeLoginTask implements Runnable {
    public final WelcomeImLoginCallback callback;

    public WelcomeLoginTask(WelcomeImLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WelcomeActivity.setLoginFuture(callback.owner.activity, NIMClient.getService(AuthService.class).login(
                new LoginInfo(callback.account, callback.token)));
        // Reads back the future just stored, so the store above must run first.
        WelcomeActivity.getLoginFuture(callback.owner.activity).setCallback(new WelcomeLoginCallbackWrapper(this));
    }
}
