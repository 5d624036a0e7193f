/*
 * Follows the same flow as WeChatExitCallback: the response's result decides whether
 * WeChatActivity finishes, and 1 means finish.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.WeChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WeChatFinishCallback implements ResultCallback {

    public final WeChatActivity activity;

    public WeChatFinishCallback(WeChatActivity weChatActivity) {
        this.activity = weChatActivity;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(response).getAsJsonObject();
        int result = data.get("result").getAsInt();
        String msg = data.get("msg").getAsString();
        if (result == 1) {
            activity.finish();
        }
        // The toast runs for every parsed response. Any result other than 1 leaves the screen open
        // with the server text showing.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {

    }

}
