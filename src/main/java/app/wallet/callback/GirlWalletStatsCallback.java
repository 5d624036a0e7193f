/*
 * Fills the WalletFragmentGirl wallet summary from a stats response. When result is 1 it sets the
 * monthly payout description and the balance text, then the monthly withdrawal and income
 * descriptions. Any other result shows msg as a toast, and a failed request does nothing.
 */
package app.wallet.callback;

import com.elronor.meimei.ui.wallet.WalletFragmentGirl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class GirlWalletStatsCallback implements ResultCallback {

    public final WalletFragmentGirl fragment;

    public GirlWalletStatsCallback(WalletFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();

        if (result == 1) {
            String payoutMonth = json.get("moutput").getAsString();
            // Example: a moutput of "120" gives the description "本月支出 120 MM币".
            fragment.payoutButton.setDescription("本月支出 " + payoutMonth + " MM币");

            // The balance is set outside the try, so a missing balance field throws and skips the
            // two descriptions below.
            WalletFragmentGirl.getBalanceView(fragment).setText(json.get("balance").getAsString());

            // mtixian is read before minput. A missing mtixian therefore leaves both the
            // withdrawal and income descriptions unchanged, while a missing minput leaves only the
            // income one unchanged.
            try {
                String tixianMonth = json.get("mtixian").getAsString();
                fragment.tixianButton.setDescription("本月提现 " + tixianMonth + " 元");

                String incomeMonth = json.get("minput").getAsString();
                fragment.incomeButton.setDescription("本月收入 " + incomeMonth + " MM币");
            }catch (Exception ignored){
                
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
