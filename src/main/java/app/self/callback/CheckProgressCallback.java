/*
 * Fills the progress rows of CheckActivity from the check response: the finish count with its
 * status, and the personal info state.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.CheckActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class CheckProgressCallback implements ResultCallback {
    public final CheckActivity activity;

    public CheckProgressCallback(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        // finishNum is shown as given, so "3/5" puts (3/5) in the label.
        CheckActivity.getFinishNumText(activity).setText("完善个人资料（" + result.get("finishNum").getAsString() + "）");
        // Only the exact string "5/5" counts as done; "3/5" or any other value shows the not-done
        // text.
        if (result.get("finishNum").getAsString().equals("5/5")) {
            CheckActivity.getFinishNumStatusText(activity).setText("已完成");
        } else {
            CheckActivity.getFinishNumStatusText(activity).setText("未完成");
        }
        // Only "1" and "2" change the personal info text; any other value leaves it as it was.
        if (result.get("personal_info").getAsString().equals("1")) {
            CheckActivity.getPersonalInfoText(activity).setText("已完成");
        } else if (result.get("personal_info").getAsString().equals("2")) {
            CheckActivity.getPersonalInfoText(activity).setText("未完成");
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
