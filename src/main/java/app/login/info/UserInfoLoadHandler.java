/*
 * Handles the app server's user-info reply after login. A result other than 1 logs the user out.
 * Otherwise, the girl, VIP and goddess flags are derived from the data and saved to AppState and
 * preferences, a broadcast is sent, and NavigationActivity opens. Any exception while reading the
 * data reopens LoginInfoActivity instead.
 */
package app.login.info;

import android.content.Intent;

import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.net.callback.ResultCallback;
import app.ui.feedback.LogoutHelper;

public class UserInfoLoadHandler implements ResultCallback {
    private final LoginInfoActivity activity;

    public UserInfoLoadHandler(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onSuccess(String str) {
        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        jsonObject.get("msg").getAsString();
        if (result != 1) {
            LogoutHelper.logout();
            return;
        }

        JsonObject data = jsonObject.get("data").getAsJsonObject();
        try {
            // A missing userinfo, sex, is_vip or is_goddess key throws into the catch. Any flags
            // already assigned by then have changed AppState but are not saved.
            AppState.isGirl = "o".equals(data.get("userinfo").getAsJsonObject().get("sex").getAsString());
            AppState.isVip = "1".equals(data.get("is_vip").getAsString());
            AppState.isGoddess = "2".equals(data.get("is_goddess").getAsString());
            PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GIRL", AppState.isGirl);
            PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GOD", AppState.isGoddess);
            PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_VIP", AppState.isVip);
            activity.sendBroadcast(new Intent("cc.hctec.update_sdk_call"));
            NavigationActivity.start(activity, null);
            activity.finish();
        } catch (Exception e) {
            LoginInfoActivity.start(activity, null);
            activity.finish();
        }
    }

    /**
     * A failed request does nothing and leaves the activity open.
     */
    @Override
    public void onFailed(Exception exc) {
    }
}
