/*
 * Parses the version-check reply into an AppInfoBean and shows the update dialog only when result
 * is 1, the server's version code is greater than the installed one, and an APK URL is present.
 * For example, server 12 against installed 11 with a URL shows the dialog; an equal code or an
 * empty URL does nothing.
 */
package d.c.c.ui.listeners;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.main.activity.WelcomeActivity;

import app.net.callback.ResultCallback;
import app.ui.toast.AppInfoUtils;

public class AppVersionCallback implements ResultCallback{
    public final WelcomeActivity activity;

    public AppVersionCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject object = JSON.parseObject(response);
        AppInfoBean appInfoBean = JSON.toJavaObject(object, AppInfoBean.class);
        if (1 != appInfoBean.getResult()) {
            return;
        }
        if (appInfoBean.getVersionCode() > AppInfoUtils.getVersionCode()) {
            if (TextUtils.isEmpty(appInfoBean.getApkUrl())) {
                return;
            }
            WelcomeActivity.invokeShowUpdateDialog(activity, appInfoBean);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // nothing to do
    }
}
