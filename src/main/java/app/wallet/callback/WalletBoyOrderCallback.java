/*
 * Handles the order-result response for WalletFragmentBoy. When result is 1 it shows a toast with
 * the order id and the server message, then reloads the wallet. Other results and failed requests
 * show nothing.
 */
package app.wallet.callback;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.wallet.WalletFragmentBoy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WalletBoyOrderCallback implements ResultCallback {

    public final WalletFragmentBoy fragment;

    public WalletBoyOrderCallback(WalletFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();

        if (result == 1) {
            // The order id is read from the static NimApplication.orderid, so it must be set
            // before this response arrives. An id of 42 and msg "ok" show "订单号:42, ok".
            ToastUtils.showToast("订单号:" + NimApplication.orderid + ", " + msg);
            WalletFragmentBoy.refreshWallet(fragment);
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
