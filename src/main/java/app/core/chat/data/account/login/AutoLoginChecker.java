package app.core.chat.data.account.login;

import com.elronor.meimei.main.activity.WelcomeActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.NimConfig;
import app.core.chat.session.cache.ImSession;

/**
 * Logs in again with the IM account and token saved by the last login, for a welcome screen that
 * has no account in memory. Success opens the main screen; failure shows the login buttons.
 */
public class AutoLoginChecker {

    /** Returns false, doing nothing, when no login is saved. */
    public static boolean tryAutoLogin(final WelcomeActivity activity) {
        if (!activity.hasLocalToken()) {
            return false;
        }
        final String account = ImSession.getAccount();
        NimUIKit.login(new LoginInfo(account, ImSession.getToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                NimConfig.setAccount(account);
                activity.openNavigation();
            }

            @Override
            public void onFailed(int code) {
                activity.showLoginButton();
            }

            @Override
            public void onException(Throwable exception) {
                activity.showLoginButton();
            }
        });
        return true;
    }
}
