/*
 * Static state shared across the chat package: account, application context, notification config
 * and the main-task flag. The setters for account, context and the flag also push their values
 * into the UIKit, AV chat and RTS kits. The getters only read these fields, so they return null
 * until the matching setter has run.
 */
package app.chat;

import android.content.Context;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class NimConfig {



    // account
    public static String account;


    // Application Context
    public static  Context appContext;

    // 状态栏通知配置
    public static  StatusBarNotificationConfig notificationConfig;

    // 设置NIM SDK主进程运行标记
    public static  boolean mainTaskLaunching;

    // 清除当前账号
    public static void clearAccount() {
        // This clears only the local field; the account already given to the kits stays as it was.
        NimConfig.account = null;
    }

    // cache
    public static String getAccount() {
        return account;
    }

    /**
     * ************************* 配置 **********************************
     */

    // 获取appContext
    public static Context getAppContext() {
        return appContext;
    }

    // 获取通知栏配置
    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }


    /**
     * The account is stored locally and then given to each of the three kits, so they all share
     * the same current user.
     */
    public static void setAccount(String account) {
        NimConfig.account = account;
        NimUIKit.setAccount(account);
        AVChatKit.setAccount(account);
        RTSKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        NimConfig.notificationConfig = notificationConfig;
    }

    public static void setContext(Context context) {
        // Only the application context is kept, so the static field never holds a shorter-lived
        // context such as an activity.
        appContext = context.getApplicationContext();
        // The kits receive the context exactly as it was passed in, not the application context.
        AVChatKit.setContext(context);
        RTSKit.setContext(context);
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        NimConfig.mainTaskLaunching = mainTaskLaunching;
        // Of the kits, only AV chat receives this flag; RTS does not.
        AVChatKit.setMainTaskLaunching(mainTaskLaunching);
    }

}
