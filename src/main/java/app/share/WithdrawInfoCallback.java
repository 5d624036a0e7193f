/*
 * Handles the withdrawal-info response for GetMoneyFragment. On result 1 it stores the record list
 * and the canWithdraw flag, rebuilds the MoneyDescAdapter and switches between the list and the
 * empty view. It then installs the cash button listener and shows the withdrawable amount.
 * Otherwise it toasts msg. WithdrawClickListener reads the stored flag and inputs through this
 * callback's fragment.
 */
package app.share;

import android.view.View;

import com.elronor.meimei.ui.share.GetMoneyFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WithdrawInfoCallback implements ResultCallback {
    public final GetMoneyFragment fragment;
    public WithdrawInfoCallback(GetMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        //转成json树
        JsonObject root = parser.parse(result).getAsJsonObject();
        int status = root.get("result").getAsInt();
        String msg = root.get("msg").getAsString();
        if (status == 1) {
            GetMoneyFragment.setAwardList(fragment, root.get("list").getAsJsonArray());
            // Stored before the button listener is attached, so a tap handled by that listener
            // sees the flag from this response.
            GetMoneyFragment.setCanWithdraw(fragment, root.get("canWithdraw").getAsBoolean());
            GetMoneyFragment.setAdapter(fragment, new MoneyDescAdapter(GetMoneyFragment.getMode(), GetMoneyFragment.getAwardList(fragment)));
            GetMoneyFragment.getRecyclerView(fragment).setAdapter(GetMoneyFragment.getAdapter(fragment));
            GetMoneyFragment.getAdapter(fragment).notifyDataSetChanged();
            // An empty list shows the empty view in place of the recycler; any other list shows
            // the recycler again.
            if (GetMoneyFragment.getAwardList(fragment).size() == 0) {
                GetMoneyFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                GetMoneyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
            } else {
                GetMoneyFragment.getEmptyView(fragment).setVisibility(View.GONE);
                GetMoneyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            }
            // Each successful response replaces the button's previous listener with a new one
            // bound to this callback.
            GetMoneyFragment.getCashButton(fragment).setOnClickListener(new WithdrawClickListener(this));
            // income must be present. If it is missing, the list and listener are already set but
            // the amount label is not updated.
            GetMoneyFragment.getIncomeText(fragment).setText("可提现金额：" + root.get("income").getAsString() + " 元");

        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
