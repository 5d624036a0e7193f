// Stands in for the IM whiteboard kit's entry point: keeps its context, account, options, logger, user info provider and session listener (whiteboard sessions need a device).
package com.netease.nim.rtskit;

import android.content.Context;

import com.netease.nim.rtskit.api.IUserInfoProvider;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nim.rtskit.api.listener.RTSEventListener;
import com.netease.nim.rtskit.common.log.ILogUtil;

public class RTSKit {
    private static Context context;
    private static String account;
    private static RTSOptions rtsOptions;
    private static ILogUtil iLogUtil;
    private static IUserInfoProvider userInfoProvider;
    private static RTSEventListener rtsEventListener;

    public static void init(RTSOptions options) {
        rtsOptions = options;
    }

    public static RTSOptions getRtsOptions() {
        return rtsOptions;
    }

    public static void setContext(Context context) {
        RTSKit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        RTSKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setiLogUtil(ILogUtil logUtil) {
        iLogUtil = logUtil;
    }

    public static ILogUtil getiLogUtil() {
        return iLogUtil;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setRTSEventListener(RTSEventListener listener) {
        rtsEventListener = listener;
    }

    public static RTSEventListener getRTSEventListener() {
        return rtsEventListener;
    }
}
