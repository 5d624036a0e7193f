/*
 * Handles the balance response for the male wallet screen by parsing the JSON with Gson. On result
 * 1 it writes this month's spending into the payout button's description and the balance into the
 * balance text; any other result toasts the server's msg.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletFragmentBoy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.util.JsonUtil;
import app.net.callback.ResultCallback;

/**
 * 男性-钱包余额
 */
public class WalletBalanceCallback implements ResultCallback {

    public final WalletFragmentBoy fragment;

    public WalletBalanceCallback(WalletFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject jsonObject = parser.parse(response).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (result == 1) {
            WalletFragmentBoy.getPayoutButton(fragment).
                    setDescription("本月支出 " + JsonUtil.getString(jsonObject, "moutput") + " MM币");
            WalletFragmentBoy.getBalanceText(fragment).setText(JsonUtil.getString(jsonObject, "balance"));
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
