/*
 * Reports the outcome of a withdrawal request by toasting the server's msg, whatever the result
 * code is.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WithdrawActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

// WithdrawActivity: shows the response message
public class WithdrawResultCallback implements ResultCallback {

    public final WithdrawActivity activity;

    public WithdrawResultCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        // result and msg must both be present; a missing key makes the read throw before any toast
        // is shown.
        JsonObject json = new JsonParser().parse(responseString).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
