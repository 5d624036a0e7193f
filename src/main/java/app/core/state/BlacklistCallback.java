/*
 * Handles the server reply to a blacklist request and closes the stored activity in every case:
 * after success, after a rejection, or after a failure.
 */
package app.core.state;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class BlacklistCallback implements ResultCallback {

    public final TranslucentThemeActiviy activity;

    public BlacklistCallback(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // Expects a JSON object with an integer result and a string msg; result 1 shows a fixed
        // success toast, and any other value shows the server's msg.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (result == 1) {
            ToastUtils.showToast("加入黑名单成功");
        } else {
            ToastUtils.showToast(msg);
        }
        activity.finish();
    }

    @Override
    public void onFailed(Exception e) {
        activity.finish();
    }
}
