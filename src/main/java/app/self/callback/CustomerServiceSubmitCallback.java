/*
 * Handles the reply to a customer-service submission: it reads result and msg with Gson, closes
 * CustomerServiceActivity on result 1, and toasts msg in either case.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.CustomerServiceActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class CustomerServiceSubmitCallback implements ResultCallback {

    public final CustomerServiceActivity activity;

    public CustomerServiceSubmitCallback(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception e) {

    }

    @Override
    public void onSuccess(String returnString) {
        JsonObject returnJson = new JsonParser().parse(returnString).getAsJsonObject();
        // Both "result" and "msg" must be present, because get returns null for a missing key and
        // the chained call then throws.
        int result = returnJson.get("result").getAsInt();
        String msg = returnJson.get("msg").getAsString();
        if (result == 1) {
            activity.finish();
        }
        ToastUtils.showToast(msg);
    }
}
