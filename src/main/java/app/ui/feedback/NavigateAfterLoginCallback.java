/*
 * Handles the reply that follows login and decides where the user goes next. When result is 1 it
 * keeps the data object on the activity, derives three role flags from it into AppState and
 * preferences, broadcasts an update action, opens either LoginInfoActivity or NavigationActivity
 * and finishes the login screen. Any other result logs the user out.
 */
package app.ui.feedback;

import android.content.Intent;

import com.elronor.meimei.login.LoginActivity;
import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;

public class NavigateAfterLoginCallback implements ResultCallback{
    public final LoginActivity activity;
    /**
     * A target of 1 opens LoginInfoActivity; every other value opens NavigationActivity.
     */
    public final int target;

    public NavigateAfterLoginCallback(LoginActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int status = result.get("result").getAsInt();
        result.get("msg").getAsString();
        if (1 == status) {
            LoginActivity.setExtraJson(activity, result.get("data").getAsJsonObject());
            try {
                // Each flag is an exact string match, so for example is_vip "1" gives isVip true
                // while "0" or "true" gives false.
                AppState.isGirl = LoginActivity.getExtraJson(activity).get("userinfo").getAsJsonObject().get("sex").getAsString().equals("o");
                AppState.isVip = LoginActivity.getExtraJson(activity).get("is_vip").getAsString().equals("1");
                AppState.isGoddess = LoginActivity.getExtraJson(activity).get("is_goddess").getAsString().equals("2");
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GIRL", AppState.isGirl);
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GOD", AppState.isGoddess);
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_VIP", AppState.isVip);
                activity.sendBroadcast(new Intent("cc.hctec.update_sdk_call"));
                if (target == 1) {
                    LoginInfoActivity.start(activity, null);
                } else {
                    NavigationActivity.start(activity, null);
                }
                activity.finish();
            } catch (Exception e) {
                LoginInfoActivity.start(activity, null);
                activity.finish();
            }
        }else{
            LogoutHelper.logout();
        }
    }

    @Override
    public void onFailed(Exception e) {
        // nothing to do
    }
}
