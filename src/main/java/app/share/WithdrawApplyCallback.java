/*
 * Handles the withdrawal-application response. On result 1 it asks GetMoneyFragment to run the
 * share_income_withdraw action, then shows a success toast. Otherwise it shows msg.
 */
package app.share;

import com.elronor.meimei.ui.share.GetMoneyFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WithdrawApplyCallback implements ResultCallback {
    public final GetMoneyFragment fragment;
    public WithdrawApplyCallback(GetMoneyFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        //转成json树
        JsonObject root = parser.parse(result).getAsJsonObject();
        int status = root.get("result").getAsInt();
        String msg = root.get("msg").getAsString();
        if (status == 1) {
            GetMoneyFragment.loadAction(fragment, "share_income_withdraw");
            ToastUtils.showToast("申请提现成功");
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {
        // Unlike most callbacks in this package, a network failure is reported to the user with a
        // fixed toast.
        ToastUtils.showToast("申请提现失败");
    }
}
