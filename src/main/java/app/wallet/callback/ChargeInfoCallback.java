/*
 * Fills ChargeActivity from its info response. The balance goes into the MM-coin text view, and
 * the aidou array becomes a new ChargeAdapter for the charge list. A result other than 1 toasts
 * msg instead.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.ChargeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

// ChargeActivity: request info
public class ChargeInfoCallback implements ResultCallback {

    public final ChargeActivity activity;

    public ChargeInfoCallback(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        JsonObject json = new JsonParser().parse(responseString).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (result == 1) {
            ChargeActivity.getMmbView(activity).setText(json.get("balance").getAsString());
            // A new adapter is built on each success and stored on the activity before it is
            // attached, so the list shows the latest array and not the previous one.
            ChargeActivity.setChargeInfo(activity,
                    new ChargeAdapter(activity, json.get("aidou").getAsJsonArray(), ChargeActivity.getChargeState(activity)));
            ChargeActivity.getChargeList(activity).setAdapter(ChargeActivity.getChargeInfo(activity));//艾豆
            ChargeActivity.getChargeInfo(activity).notifyDataSetChanged();
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
