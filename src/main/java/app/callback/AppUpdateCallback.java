/*
 * Handles the app update check: the response is parsed with fastjson into an AppInfoBean, and the
 * navigation screen's upgrade dialog is shown only when the server reports a newer build.
 */
package app.callback;

import android.text.TextUtils;

import app.net.callback.ResultCallback;
import app.ui.toast.AppInfoUtils;
import com.alibaba.fastjson.JSON;
import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.ui.NavigationActivity;

public class AppUpdateCallback implements ResultCallback {
    public final NavigationActivity activity;

    public AppUpdateCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        AppInfoBean bean = JSON.toJavaObject(JSON.parseObject(content), AppInfoBean.class);

        // All three must hold: result 1, a server versionCode strictly greater than the installed
        // one, and a non-empty download URL. Equal versions or a blank apkUrl show nothing.
        if (1 == bean.getResult() && bean.getVersionCode() > AppInfoUtils.getVersionCode() && !TextUtils.isEmpty(bean.getApkUrl())) {
            NavigationActivity.showUpgradeDialog(activity, bean);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
