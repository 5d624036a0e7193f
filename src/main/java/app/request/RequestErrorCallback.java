/*
 * Parses a RequestChatNowActivity server reply with Gson and shows its msg.
 */
package app.request;

import com.elronor.meimei.ui.qiuliao.RequestChatNowActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class RequestErrorCallback implements ResultCallback {

    public final RequestChatNowActivity activity;

    public RequestErrorCallback(RequestChatNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(data).getAsJsonObject();
        // The reply must be a JSON object carrying both result and msg.
        int resultCode = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        // msg is shown for every result code, success included.
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
