/*
 * Handles a RequestChatedActivity reply: on result 1 it closes the activity, and in every case it
 * shows the server's msg.
 */
package app.request;

import com.elronor.meimei.ui.qiuliao.RequestChatedActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class RequestFinishCallback implements ResultCallback {

    public final RequestChatedActivity activity;

    public RequestFinishCallback(RequestChatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(data).getAsJsonObject();
        int resultCode = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        if (resultCode == 1) {
            activity.finish();
        }
        // The toast is shown after finish on success too, so the user still sees the message once
        // the screen has closed.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
