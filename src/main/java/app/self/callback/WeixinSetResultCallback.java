/*
 * Reports the outcome of saving a weixin value. Result 1 toasts a fixed success text, any other
 * result toasts the server msg, and weixinActivity closes after any parsed response.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.weixinActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class WeixinSetResultCallback implements ResultCallback {
    public final weixinActivity activity;

    public WeixinSetResultCallback(weixinActivity weixinActivity) {
        this.activity = weixinActivity;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(response).getAsJsonObject();
        int result = data.get("result").getAsInt();
        String msg = data.get("msg").getAsString();
        if (result == 1) {
            ToastHelper.showToast(activity, "设置成功");
        } else {
            ToastHelper.showToast(activity, msg);
        }
        // finish sits outside the if, so a rejected save also closes the screen. The toasts above
        // use ToastHelper with the activity as context.
        activity.finish();
    }

    @Override
    public void onFailed(Exception e) {

    }

}
