// Stands in for the IM SDK's call-engine logger.
package com.netease.nrtc.base;

import android.util.Log;

public class Trace {
    public static void a(String tag, String message) {
        Log.i(tag, message);
    }
}
