/*
 * Holds one process-wide Context in a static field. The helpers in this package read it through
 * getAppContext, which throws instead of returning null when setAppContext was never called.
 */
package app.ui.toast;

import android.content.Context;

/**
 * App全局context持有者
 */
public class AppContextHolder {
    public static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("need init GDTUtil first in application");
        }
        return appContext;
    }
}
