/*
 * Handles the response to a withdrawal application on WithdrawActivity. Result 1 reloads the
 * activity's detail and shows a success toast. Any other result shows the server's msg, and a
 * failed request shows a fixed failure toast.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WithdrawActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WithdrawApplyCallback implements ResultCallback {

    public final WithdrawActivity activity;

    public WithdrawApplyCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();

        if (result == 1) {
            // The detail is reloaded before the toast is shown, so the screen refresh is requested
            // whether or not the toast appears.
            WithdrawActivity.reloadDetail(activity);
            ToastUtils.showToast("申请提现成功");
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showToast("申请提现失败");
    }
}
