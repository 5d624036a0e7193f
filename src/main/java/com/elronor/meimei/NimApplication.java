/*
 * At start it stores itself as the static context, loads the saved API token, sets up the HTTP
 * client, starts tracking activities, runs the IM kit setup and registers a receiver for the
 * update action. The public static fields are process-wide state that other code reads and writes
 * directly; they are lost when the process dies. The private activity list, kept by
 * ActivityTracker, is what removeALLActivity_ uses to close every screen.
 */
package com.elronor.meimei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.elronor.meimei.session.extension.GuessAttachment;

import java.util.ArrayList;
import java.util.List;

import app.chat.NimInitializer;
import app.chat.UpdateSdkReceiver;
import app.core.state.PreferenceHelper;
import app.net.callback.ApiClient;
import app.ui.toast.AppContextHolder;

/**
 * The application: sets up the HTTP client and the IM kit at start, and holds the app-wide state
 * the screens and callbacks share (token, pay choice, call state, flags).
 */
public class NimApplication extends Application {
    private static final String TAG = "NimApplication";

    public static Context context;
    public static String appToken;
    /** 1 = female (set from a third-party profile), 0 = male. */
    public static int sex;

    // pay
    public static String payType;
    public static String orderid = "";
    public static boolean isAppPay;
    public static String wxAppid = "";
    public static boolean mBindWxPay;

    // account
    public static String cacheAccount;
    public static boolean isLogout;
    public static boolean freeze;
    public static String rule;

    // calls
    public static String callid;
    public static String callnumber = "";
    public static String call_account;
    public static String call_displayName;
    public static String call_type;
    public static int call_avChatType;
    public static int processId;
    public static boolean grab;
    public static GuessAttachment gift;
    public static long gift_click_time;
    public static String message_sessionid;

    // screens
    public static String feature_msg;
    public static boolean is_need_update_info = true;
    public static boolean is_need_cut;
    public static String avatar_status;
    public static boolean telriNor;
    public static String request_type;
    public static String is_featured;
    public static String request_money;

    /** The activities open now, oldest first. */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Returns the same tag whatever application is passed.
     */
    public static String getLogTag(NimApplication application) {
        return TAG;
    }

    /** Finishes every open activity. */
    public static void removeALLActivity_() {
        // Loops over a copy, so removals from the live list during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code later in this method that reads the static context sees it.
        context = this;
        AppContextHolder.setAppContext(this);
        // the API token of the last login, saved by the login callbacks
        appToken = PreferenceHelper.getInstance(this).getString("apptoken", null);
        ApiClient.initClient();
        // Activities are created only after Application.onCreate returns, so a tracker registered
        // here sees every one.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        new NimInitializer(this).init();
        // Registered on the application for the life of the process; the receiver fires on
        // broadcasts with this action string.
        registerReceiver(new UpdateSdkReceiver(this), new IntentFilter("cc.hctec.update_sdk_call"));
    }

    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added on creation and removed on destruction, so the list holds activities not yet
            // destroyed, in creation order.
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
