/*
 * Reads and writes IM switches in ImSession's im_session preferences. The status bar config, by
 * contrast, lives only in a static field and is lost when the process ends.
 */
package app.core.chat.session.cache;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Local IM preferences: the notification switch, the status bar notification config and the
 * message filter switch.
 */
public class FeatureFlags {
    private static final String KEY_NOTIFY = "notify_enabled";
    private static final String KEY_FILTER = "msg_filter";

    private static StatusBarNotificationConfig statusBarConfig;

    public static boolean isNotificationEnabled() {
        // Defaults to true, so notifications count as on until something turns them off.
        return ImSession.prefs().getBoolean(KEY_NOTIFY, true);
    }

    public static void setNotifyEnabled(boolean enabled) {
        // apply writes in the background, but later reads in this process already see the new
        // value.
        ImSession.prefs().edit().putBoolean(KEY_NOTIFY, enabled).apply();
    }

    public static StatusBarNotificationConfig getStatusBarConfig() {
        return statusBarConfig;
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static boolean isFilterEnabled() {
        // Defaults to false when no value is stored.
        return ImSession.prefs().getBoolean(KEY_FILTER, false);
    }
}
