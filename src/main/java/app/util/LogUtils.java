/*
 * Writes each message to the Android debug log under the caller's tag.
 */
package app.util;

import android.util.Log;

/**
 * Debug log output.
 */
public final class LogUtils {

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
