// Stands in for the IM SDK's entry point: starts the in-memory IM server of this process and hands
// out its services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.Server;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /** Starts the SDK; with valid saved credentials the account is logged in at once. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Server.get().init(context, options);
        if (info != null && info.valid()) {
            Server.get().restoreLogin(info.getAccount());
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return Server.get().service(clazz);
    }

    public static void toggleNotification(boolean on) {
        Server.get().setNotification(on, null);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        Server.get().setNotification(Server.get().notificationEnabled(), config);
    }
}
