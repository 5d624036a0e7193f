/*
 * Handles the server reply to binding a WeChat withdrawal account. On result 1 it calls
 * callLoadSettings on SettingGirlActivity, then toasts either a fixed success text or the server's
 * msg.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class WeixinBindCallback implements ResultCallback {

    public final SettingGirlActivity activity;

    public WeixinBindCallback(SettingGirlActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request shows nothing.
     */
    @Override
    public void onFailed(Exception e) {

    }

    @Override
    public void onSuccess(String returnString) {
        JsonObject returnJson = new JsonParser().parse(returnString).getAsJsonObject();
        int result = returnJson.get("result").getAsInt();
        // "msg" must exist; without it this line throws before the result is used.
        String msg = returnJson.get("msg").getAsString();
        if (result == 1) {
            // callLoadSettings runs only on success, and before the toast.
            SettingGirlActivity.callLoadSettings(activity);
        }
        ToastUtils.showToast(result == 1 ? "微信提现账号绑定成功" : msg);
    }
}
