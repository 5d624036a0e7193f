/*
 * Reads and writes int values in the app's private "app_update" SharedPreferences file.
 */
package app.update.util;

import android.content.Context;

public final class SharedPrefUtils {

    public static int getIntPref(Context context, String key, int defValue) {
        return context.getSharedPreferences("app_update", Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    public static void putIntPref(Context context, String key, int value) {
        // commit writes synchronously and blocks until stored; its boolean result is dropped.
        context.getSharedPreferences("app_update", Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .commit();
    }
}
