/*
 * Handles the server reply to a gift-send request: on success it parses the body as a JSON object
 * and shows its "msg" text as a toast, and failures produce no action.
 */
package app.callback;

import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class GiftSendCallback implements ResultCallback {
    public final NimRecevier receiver;
    public GiftSendCallback(NimRecevier receiver) {
        this.receiver =receiver;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        // Throws on a body that is not a JSON object or that lacks "result" or "msg".
        JsonObject jo = parser.parse(data).getAsJsonObject();
        jo.get("result").getAsInt();
        String msg = jo.get("msg").getAsString();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {
    }
}
