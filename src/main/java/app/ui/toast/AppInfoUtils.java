/*
 * Reads the running app's package name, version code, version name and channel meta-data from
 * PackageManager, using the Context kept in AppContextHolder. Each getter starts from a fallback
 * value and returns it unchanged if looking up the app's own package fails with
 * NameNotFoundException.
 */
package app.ui.toast;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    public static String getPackageName() {
        PackageManager manager = AppContextHolder.getAppContext().getPackageManager();
        // Fallback returned only when the lookup of the app's own package fails.
        String packageName = "com.elronor.meimei";
        try {
            PackageInfo info = manager.getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 返回渠道名
     */
    public static String getChannel() {
        // Stays empty when the lookup fails; GET_META_DATA loads the meta-data entries from the
        // manifest's application element.
        String channel = "";
        try {
            ApplicationInfo info = AppContextHolder.getAppContext().getPackageManager().getApplicationInfo(
                    AppContextHolder.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString yields null for a missing key, so the result can be null as well as
            // empty.
            channel = info.metaData.getString("MEIMEI_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    /**
     * 返回版本号
     */
    public static int getVersionCode() {
        PackageManager manager = AppContextHolder.getAppContext().getPackageManager();
        // 0 is returned only if the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 返回版本名
     */
    public static String getVersionName() {
        PackageManager manager = AppContextHolder.getAppContext().getPackageManager();
        // "1.0.0" is returned only if the package lookup fails.
        String versionName = "1.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
