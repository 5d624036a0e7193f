// Stands in for the IM UI kit's log helper: UI logs go to the Android log.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    public static void ui(String msg) {
        Log.i("ui", String.valueOf(msg));
    }
}
