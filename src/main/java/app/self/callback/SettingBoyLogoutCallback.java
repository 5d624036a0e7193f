/*
 * Handles the logout reply for SettingBoyActivity. Once the reply parses and has "result" and
 * "msg", it runs LogoutHelper.logout, opens WelcomeActivity and finishes the settings screen,
 * whatever "result" says. onFailed does nothing, so if the request fails the user stays on this
 * screen.
 */
package app.self.callback;

import android.content.Intent;

import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.feedback.LogoutHelper;
import app.net.callback.ResultCallback;

public class SettingBoyLogoutCallback implements ResultCallback {

    public final SettingBoyActivity activity;

    public SettingBoyLogoutCallback(SettingBoyActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();
        int ret = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        // This step does not depend on ret, so a reply reporting failure still ends in a local
        // logout.
        LogoutHelper.logout();
        activity.startActivity(new Intent(this.activity, WelcomeActivity.class));
        this.activity.finish();
    }

    @Override
    public void onFailed(Exception e) {

    }
}
