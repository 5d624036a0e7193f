// Stands in for the IM whiteboard kit's entry point: takes its context, account, options, logger, user info provider and session listener; nothing asks for them again, so none is kept (whiteboard sessions need a device).
package com.netease.nim.rtskit;

import android.content.Context;

import com.netease.nim.rtskit.api.IUserInfoProvider;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nim.rtskit.api.listener.RTSEventListener;
import com.netease.nim.rtskit.common.log.ILogUtil;

public class RTSKit {
    public static void init(RTSOptions options) {
    }

    public static void setContext(Context context) {
    }

    public static void setAccount(String account) {
    }

    public static void setiLogUtil(ILogUtil logUtil) {
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
    }

    public static void setRTSEventListener(RTSEventListener listener) {
    }
}
