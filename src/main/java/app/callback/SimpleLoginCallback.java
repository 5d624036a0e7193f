/*
 * Handles a login user-info response like LoginResultCallback, but does not build the tabs
 * afterwards. On result 1 it stores the data, sets the girl, VIP and goddess flags in AppState and
 * in preferences, then applies the login state. An empty or missing profile field, or any
 * exception, logs out and opens WelcomeActivity; a non-1 result only logs out.
 */
package app.callback;

import android.content.Intent;

import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.net.callback.ResultCallback;
import app.ui.feedback.LogoutHelper;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.ui.NavigationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SimpleLoginCallback implements ResultCallback {
    public final NavigationActivity activity;

    public SimpleLoginCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
        final int maincode = jsonObject.get("result").getAsInt();
        final String message = jsonObject.get("msg").getAsString();
        if (maincode == 1) {
            NavigationActivity.setUserInfo(activity, jsonObject.get("data").getAsJsonObject());
            try {
                // Exact string matches: sex "o" makes isGirl true, is_vip "1" makes isVip true and
                // is_goddess "2" makes isGoddess true. Any other value gives false.
                AppState.isGirl = NavigationActivity.getLoginData(activity).get("userinfo").getAsJsonObject().get("sex").getAsString().equals("o");

                AppState.isVip = NavigationActivity.getLoginData(activity).get("is_vip").getAsString().equals("1");
                AppState.isGoddess = NavigationActivity.getLoginData(activity).get("is_goddess").getAsString().equals("2");

                // The flags are stored under the LOGIN_IS_* keys in application-context
                // preferences, so they outlive this activity.
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GIRL", AppState.isGirl);
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GOD", AppState.isGoddess);
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_VIP", AppState.isVip);

                // Returns after finish(), so applyLoginState does not run when nickname
                // or sex is empty.
                if ("".equals(NavigationActivity.getLoginData(activity).get("userinfo").getAsJsonObject().get("nickname").getAsString()) || (NavigationActivity.getLoginData(activity).get("userinfo").getAsJsonObject().get("sex").getAsString().equals(""))) {
                    LogoutHelper.logout();
                    activity.startActivity(new Intent(activity, WelcomeActivity.class));
                    activity.finish();
                    return;
                }
                NavigationActivity.applyLoginState(activity);
            } catch (Exception e) {
                LogoutHelper.logout();
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
                activity.finish();
            }
        } else {
            // A non-1 result logs out without leaving this activity.
            LogoutHelper.logout();
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
