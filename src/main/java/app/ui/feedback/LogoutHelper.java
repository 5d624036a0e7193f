/*
 * Ends the session. It keeps the current account in NimApplication.cacheAccount, clears the
 * session token, logs out of both the UI kit and the IM auth service, and sets the logout
 * preference to 1. It then clears caches and open activities and resets the navigation tab. Any
 * exception stops the remaining steps and is only logged.
 */
package app.ui.feedback;

import android.util.Log;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NavigationActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import app.chat.NimConfig;
import app.common.client.cache.AppCache;
import app.core.chat.session.cache.ImSession;
import app.core.state.PreferenceHelper;

public class LogoutHelper {
    public static String TAG = "LogoutHelper";

    // 清理缓存&注销监听&清除状态
    public static void logout() {
        try {
            NimApplication.cacheAccount = NimConfig.getAccount();
            ImSession.setToken("");
            NimUIKit.logout();
            NIMClient.getService(AuthService.class).logout();
            NimConfig.clearAccount();
            PreferenceHelper.getInstance(NimApplication.context).putInt("logout", 1);
            AppCache.clear();
            NimApplication.removeALLActivity_();
            NimApplication.isLogout = true;
            NavigationActivity.currentId = 0;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

    }
}
