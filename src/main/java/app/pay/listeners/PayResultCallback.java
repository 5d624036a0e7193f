/*
 * Reports the result of a payment check to the user. A fixed success toast is shown when "result"
 * is 1, and the server's "msg" otherwise. Request failures are ignored.
 */
package app.pay.listeners;

import com.elronor.meimei.ui.pay.PayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class PayResultCallback implements ResultCallback {

    public final PayActivity activity;

    public PayResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {

        JsonParser parser = new JsonParser();
        JsonObject payObj = parser.parse(data).getAsJsonObject();
        int result2 = payObj.get("result").getAsInt();
        // msg is read before the result check, so the response must contain it even on success.
        String msg = payObj.get("msg").getAsString();
        if (result2 == 1) {
            ToastUtils.showToast("支付成功");
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }

}
