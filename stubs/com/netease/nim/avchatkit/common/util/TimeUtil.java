// Stands in for the IM audio/video call kit's time helper.
package com.netease.nim.avchatkit.common.util;

import java.util.Locale;

public class TimeUtil {
    /** Formats a duration in milliseconds as HH:mm:ss. */
    public static String getFormatHMS(long time) {
        long seconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
