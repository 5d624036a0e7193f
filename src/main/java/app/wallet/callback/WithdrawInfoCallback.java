/*
 * Loads the withdrawal summary into WithdrawActivity. When result is 1 it sets the aidou text and
 * the withdrawable-amount text, and stores the canWithdraw flag on the activity. Any other result
 * shows msg as a toast, and a failed request leaves the screen as it was.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WithdrawActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WithdrawInfoCallback implements ResultCallback {

    public final WithdrawActivity activity;

    public WithdrawInfoCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();

        if (result == 1) {
            WithdrawActivity.getAidouText(this.activity).setText(json.get("aidou").getAsString());
            // Example: an amount of "12.50" is shown as "可提现金额  ￥12.50元".
            WithdrawActivity.getAmountText(this.activity).setText("可提现金额  ￥" + json.get("amount").getAsString() + "元");
            // WithdrawSubmitClickListener refuses to submit while isWithdrawable reports false.
            WithdrawActivity.setWithdrawable(activity, json.get("canWithdraw").getAsBoolean());
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
