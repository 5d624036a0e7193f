/*
 * Handles replies to actions started from SelfActivity. When "result" is 1 it reloads the user's
 * info so the screen shows the change; otherwise it shows "msg" as a toast. onFailed does nothing.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SelfActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class SelfActionCallback implements ResultCallback {

    public final SelfActivity activity;

    public SelfActionCallback(SelfActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();
        int ret = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        if (ret == 1) {
            SelfActivity.loadUserInfo(activity);
            // Returning here means the toast is shown only for results other than 1.
            return;
        }

        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
