/*
 * Handles the response to binding a WEIXIN withdrawal account on SettingBoyActivity. On success it
 * reloads the settings so the new account text shows.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WeixinWithdrawBindCallback implements ResultCallback {
    public final SettingBoyActivity activity;

    public WeixinWithdrawBindCallback(SettingBoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        // The response needs both "result" and "msg", and msg is read even when the fixed text
        // replaces it.
        int resultValue = result.get("result").getAsInt();
        String msg = result.get("msg").getAsString();
        // Only result 1 reloads user info and shows the fixed success toast; otherwise the server msg.
        if (resultValue == 1) {
            SettingBoyActivity.callLoadSettings(activity);
        }
        ToastUtils.showToast(resultValue == 1 ? "微信提现账号绑定成功" : msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
