/*
 * Handles the app server's login reply. The progress dialog is closed first; a result other than 1
 * shows the server's msg. A result of 1 stores the account and tokens, starts the IM login,
 * submits a share code if one was entered and moves on to NavigationActivity. The activity
 * finishes right after the IM login is started, so the navigation does not wait for the IM login's
 * outcome.
 */
package app.login.info;

import android.app.Activity;
import android.content.Intent;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.NimConfig;
import app.core.state.PreferenceHelper;
import app.core.state.ProgressDialogHelper;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class LoginResultHandler implements ResultCallback {
    /**
     * Package-visible so LoginRunnable can reach the activity as owner.activity through the IM
     * login callback.
     */
    final LoginInfoActivity activity;

    public LoginResultHandler(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onSuccess(String str) {
        ProgressDialogHelper.dismiss();
        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (result != 1) {
            ToastUtils.showToast(msg);
            return;
        }

        String imToken = jsonObject.get("imtoken").getAsString();
        String accid = jsonObject.get("accid").getAsString();
        LoginInfoActivity.setUserAccid(activity, accid);
        LoginInfo loginInfo = new LoginInfo(accid, imToken);
        NimConfig.setAccount(accid);
        String appToken = jsonObject.get("token").getAsString();
        // The app token is kept in two places: in preferences under "apptoken" and in
        // NimApplication.appToken.
        PreferenceHelper.getInstance(activity).putString("apptoken", appToken);
        NimApplication.appToken = appToken;
        LoginInfoActivity.setLoginFuture(activity, NimUIKit.login(loginInfo, new LoginInfoImLoginCallback(this, accid, imToken)));
        // The share code is submitted only when the share field is not empty.
        if (!"".equals(LoginInfoActivity.getShareIdEdit(activity).getText().toString())) {
            LoginInfoActivity.runSubmitShareCode(activity);
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), NavigationActivity.class));
        activity.finish();
    }

    @Override
    public void onFailed(Exception exc) {
        ProgressDialogHelper.dismiss();
        ToastUtils.showToast("登录失败");
    }
}
