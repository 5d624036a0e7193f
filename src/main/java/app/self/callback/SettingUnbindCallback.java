/*
 * Handles the unbind response for SettingBoyActivity. On result 1 it reloads the settings so the
 * cleared binding shows, and in every case it shows the server msg.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class SettingUnbindCallback implements ResultCallback {
    public final SettingBoyActivity activity;

    public SettingUnbindCallback(SettingBoyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int resultValue = result.get("result").getAsInt();
        String msg = result.get("msg").getAsString();
        if (resultValue == 1) {
            SettingBoyActivity.callLoadSettings(activity);
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
