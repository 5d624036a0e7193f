/*
 * Handles the order response in ChargeActivity. On result 1 it re-fetches the account detail and
 * toasts the order number from NimApplication.orderid together with the server message.
 */
package app.wallet.callback;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.wallet.ChargeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

// ChargeActivity: order
public class ChargeOrderCallback implements ResultCallback {

    public final ChargeActivity activity;

    public ChargeOrderCallback(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        JsonObject json = new JsonParser().parse(responseString).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (result == 1) {
            // Fetching the detail first refreshes the balance after the order. Any result other
            // than 1 ends here with no toast.
            ChargeActivity.fetchDetail(activity);
            // orderid is read from the shared static field, so the toast shows whatever value was
            // last stored there.
            ToastUtils.showToast("订单号:" + NimApplication.orderid + ", " + msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
