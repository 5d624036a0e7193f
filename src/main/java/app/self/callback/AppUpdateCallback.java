/*
 * Checks a fetched app info result and opens the AboutActivity update dialog only when an upgrade
 * is due.
 */
package app.self.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.ui.self.AboutActivity;

import app.net.callback.ResultCallback;
import app.ui.toast.AppInfoUtils;

public class AppUpdateCallback implements ResultCallback {
    public final AboutActivity activity;

    public AppUpdateCallback(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onSuccess(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        AppInfoBean appInfo = JSON.toJavaObject(jsonObject, AppInfoBean.class);
        // All three conditions must hold: result code 1, a server version code above the installed
        // one, and a non-empty APK URL. For example, server 12 against installed 11 with a URL
        // shows the dialog, while 11 against 11 does not.
        boolean needUpgrade = (1 == appInfo.getResult())
                && appInfo.getVersionCode()> AppInfoUtils.getVersionCode()
                && !TextUtils.isEmpty(appInfo.getApkUrl());
        if (needUpgrade) {
            AboutActivity.showUpdateDialog(activity, appInfo);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
