/*
 * Parses a JSON reply for PhoneActivity and shows its "msg" field as a toast whatever the "result"
 * value; onFailed takes no action.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.PhoneActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class PhoneResponseCallback implements ResultCallback {
    public final PhoneActivity activity;

    public PhoneResponseCallback(PhoneActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String response) {
        // Parsing throws if the body is not a JSON object, if "result" is missing or not numeric,
        // or if "msg" is missing.
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String mgs = jsonObject.get("msg").getAsString();
        ToastUtils.showToast(mgs);
    }

    @Override
    public void onFailed(Exception e) {
    }
}
