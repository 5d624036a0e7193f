/*
 * Handles the server reply for CheckActivity: it parses the JSON with Gson, closes the activity
 * when "result" is "1", and toasts the server's "msg" after every parsed reply.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.CheckActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class CheckResultCallback implements ResultCallback {
    public final CheckActivity activity;

    public CheckResultCallback(CheckActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailed(Exception e) {

    }

    @Override
    public void onSuccess(String returnString) {
        JsonObject returnJson = new JsonParser().parse(returnString).getAsJsonObject();
        String result = returnJson.get("result").getAsString();
        String msg = returnJson.get("msg").getAsString();
        // The result is compared as a string, so a JSON number 1 also matches, because Gson's
        // getAsString renders it as "1".
        if (result.equals("1")) {
            activity.finish();
        }
        // The toast comes after finish() and still uses the finishing activity as its context.
        ToastHelper.showToast(activity, msg);
    }
}
