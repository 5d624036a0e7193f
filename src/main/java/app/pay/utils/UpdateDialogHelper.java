package app.pay.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elronor.meimei.beans.common.AppInfoBean;

/**
 * "升级" in an update dialog: hands the new version's APK address to the system to download.
 */
public class UpdateDialogHelper {

    public static void showUpdateDialog(Activity activity, AppInfoBean appInfo) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getApkUrl())));
    }
}
