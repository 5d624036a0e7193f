/*
 * Reports the outcome of the message send started by MessagePriceUpdateCallback. Result 1
 * broadcasts cc.hctec.send_message through the parent's context, any other result shows msg, and
 * failed requests are ignored.
 */
package app.callback;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class SendMessageResultCallback implements ResultCallback {
    /**
     * Held only so its context can send the broadcast.
     */
    public final MessagePriceUpdateCallback parent;

    public SendMessageResultCallback(MessagePriceUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        int code = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (code == 1) {
            parent.context.sendBroadcast(new Intent("cc.hctec.send_message"));
        } else {
            ToastUtils.showToast(msg);
        }

    }

    @Override
    public void onFailed(Exception exception) {

    }
}
