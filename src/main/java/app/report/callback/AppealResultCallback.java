/*
 * Handles the appeal submission response for AppeealActivity. It shows the server msg as a toast
 * and closes the activity whatever the result code is, while onFailed leaves the screen open with
 * no message.
 */
package app.report.callback;

import com.elronor.meimei.ui.report.AppeealActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class AppealResultCallback implements ResultCallback {
    public final AppeealActivity activity;

    public AppealResultCallback(AppeealActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        result.get("result").getAsInt();
        String msg = result.get("msg").getAsString();
        ToastUtils.showToast(msg);
        activity.finish();
    }

    @Override
    public void onFailed(Exception e) {

    }
}
