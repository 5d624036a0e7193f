package app.pay.utils;

import android.app.Activity;
import android.content.Intent;

import com.azhon.appupdate.service.DownloadService;
import com.elronor.meimei.beans.common.AppInfoBean;

/**
 * "升级" in an update dialog: starts the download of the new version's APK in DownloadService.
 */
public class UpdateDialogHelper {

    public static void showUpdateDialog(Activity activity, AppInfoBean appInfo) {
        activity.startService(new Intent(activity, DownloadService.class).putExtra("apkUrl", appInfo.getApkUrl())
                .putExtra("apkMd5", appInfo.getApkMd5()).putExtra("apkLength", appInfo.getApkLength()));
    }
}
