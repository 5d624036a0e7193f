/*
 * Parses the JSON reply for PicTrueUpActivity, finishes the activity when "result" is 1 and shows
 * "msg" as a toast either way.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.PicTrueUpActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class PicTrueUpResultCallback implements ResultCallback {
    public final PicTrueUpActivity activity;

    public PicTrueUpResultCallback(PicTrueUpActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String response) {
        // Parsing throws if the body is not an object with a numeric "result" and a "msg" field,
        // and then neither the finish nor the toast happens.
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String mgs = jsonObject.get("msg").getAsString();
        if (result == 1) {
            activity.finish();
        }
        ToastUtils.showToast(mgs);
    }

    @Override
    public void onFailed(Exception e) {
    }
}
