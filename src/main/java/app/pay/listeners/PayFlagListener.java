/*
 * Reacts to a chosen payment type by storing its "flag" in NimApplication.payType. When the flag
 * is "unionPay", it shows the union-pay dialog for the activity's charge. For any other flag it
 * calls payByType.
 */
package app.pay.listeners;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.pay.PayActivity;
import com.google.gson.JsonObject;

public class PayFlagListener implements PayTypeAdapter.PayItemCallback {

    public final PayActivity activity;

    public PayFlagListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayTypeSelected(JsonObject object) {
        NimApplication.payType = object.get("flag").getAsString();
        if ("unionPay".equals(NimApplication.payType)) {
            activity.showUnionPayDialog(activity.charge);
        } else {
            activity.payByType();
        }
    }
}
