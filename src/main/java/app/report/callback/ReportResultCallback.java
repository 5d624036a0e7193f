/*
 * Handles the report submission response for ReportActivity. It always shows the server msg but
 * closes the activity only when result is 1, so on any other code the user stays on the filled-in
 * form.
 */
package app.report.callback;

import com.elronor.meimei.ui.report.ReportActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ReportResultCallback implements ResultCallback {
    public final ReportActivity activity;

    public ReportResultCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int resultValue = result.get("result").getAsInt();
        String msg = result.get("msg").getAsString();
        ToastUtils.showToast(msg);
        if (resultValue == 1) {
            activity.finish();
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
