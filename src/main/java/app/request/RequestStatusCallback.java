/*
 * Parses the chat status reply for RequestChatNowActivity with Gson into result and msg.
 */
package app.request;

import com.elronor.meimei.ui.qiuliao.RequestChatNowActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class RequestStatusCallback implements ResultCallback {

    public final RequestChatNowActivity activity;

    public RequestStatusCallback(RequestChatNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        // The reply must be a JSON object carrying both result and msg, or the reads below throw.
        JsonObject object = parser.parse(data).getAsJsonObject();
        int resultCode = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
    }

    @Override
    public void onFailed(Exception e) {

    }
}
