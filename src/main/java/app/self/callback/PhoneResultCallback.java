/*
 * Parses a JSON reply, finishes PhoneActivity when "result" is 1 and shows the "msg" text as a
 * toast either way.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.PhoneActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class PhoneResultCallback implements ResultCallback {
    public final PhoneActivity activity;

    public PhoneResultCallback(PhoneActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String mgs = jsonObject.get("msg").getAsString();
        // Any other result, such as 0, leaves the activity open while the message is still shown.
        if (result == 1) {
            activity.finish();
        }
        ToastUtils.showToast(mgs);
    }

    @Override
    public void onFailed(Exception e) {
    }
}
