/*
 * After a successful SettingGirlActivity request, logs the user out, opens WelcomeActivity and
 * finishes the current screen.
 */
package app.self.callback;

import android.content.Intent;

import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.feedback.LogoutHelper;

public class SettingGirlResultCallback implements ResultCallback {
    public final SettingGirlActivity activity;

    public SettingGirlResultCallback(SettingGirlActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String response) {
        // result and msg are read but do not steer the flow. Any reply with both fields leads to
        // logout, while a missing field throws before logout happens.
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String mgs = jsonObject.get("msg").getAsString();
        LogoutHelper.logout();
        Intent intent2 = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent2);
        activity.finish();
    }

    @Override
    public void onFailed(Exception e) {
    }
}
