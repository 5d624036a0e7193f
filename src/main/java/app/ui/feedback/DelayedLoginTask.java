/*
 * Runnable posted by ImLoginCallback that logs in to the IM auth service again with the same
 * account and token, and stores the returned future on the login activity.
 */
package app.ui.feedback;

import com.elronor.meimei.login.LoginActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class DelayedLoginTask implements Runnable
{
    public final ImLoginCallback account;

    public DelayedLoginTask(ImLoginCallback account) {
        this.account = account;
    }

    @Override
    public void run() {
        LoginActivity.setLoginFuture(account.owner.activity, NIMClient.getService(AuthService.class).login(
                new LoginInfo(account.account, account.token)));
        // Reads back the future stored just above, so the store must run first; the result is only
        // logged.
        LoginActivity.getLoginFuture(account.owner.activity).setCallback(new LoginCallbackWrapper(this));
    }
}
