package app.common.client.cache;

import com.elronor.meimei.NimApplication;

import app.core.state.AppState;
import app.core.state.PreferenceHelper;

/**
 * What the app keeps of the signed-in user outside the IM session: the API token, the role flags
 * and the cached profile. LogoutHelper clears it all at logout.
 */
public class AppCache {

    private static final String[] USER_KEYS = {"apptoken", "json_current_user_info", "json_mine_info"};
    private static final String[] FLAG_KEYS = {"LOGIN_IS_GIRL", "LOGIN_IS_GOD", "LOGIN_IS_VIP"};

    public static void clear() {
        NimApplication.appToken = null;
        AppState.isGirl = false;
        AppState.isGoddess = false;
        AppState.isVip = false;
        AppState.isCertified = false;
        PreferenceHelper prefs = PreferenceHelper.getInstance(NimApplication.context);
        for (String key : USER_KEYS) {
            prefs.putString(key, null);
        }
        for (String key : FLAG_KEYS) {
            prefs.putBoolean(key, false);
        }
    }
}
