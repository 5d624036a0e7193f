/*
 * Stores the account and token as two strings in the private im_session preferences file. The file
 * is fetched again from the app context on each call.
 */
package app.core.chat.session.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.toast.AppContextHolder;

/**
 * The IM account and token of the last login, kept in preferences for the next start.
 */
public class ImSession {
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOKEN = "token";

    public static String getAccount() {
        // null means no login was saved; NimInitializer treats null and empty the same way.
        return prefs().getString(KEY_ACCOUNT, null);
    }

    public static void setAccount(String account) {
        // apply saves in the background, and a null account removes the key.
        prefs().edit().putString(KEY_ACCOUNT, account).apply();
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public static void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Package-private so that FeatureFlags shares the same file. It relies on AppContextHolder for
     * the context.
     */
    static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("im_session", Context.MODE_PRIVATE);
    }
}
