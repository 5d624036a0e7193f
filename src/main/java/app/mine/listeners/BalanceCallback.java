/*
 * Shows the server's balance in the fragment's text view, or shows the server's message as a toast
 * when the request reports failure. MineFragment.createBalanceSpan turns the "balance" value into
 * a styled SpannableString, which is set on the view from getAdText. Request failures are ignored.
 */
package app.mine.listeners;

import android.text.SpannableString;

import app.ui.toast.ToastUtils;
import app.util.JsonUtil;
import app.net.callback.ResultCallback;

import com.elronor.meimei.ui.mine.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BalanceCallback implements ResultCallback {

    public final MineFragment fragment;

    public BalanceCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject getObj = parser.parse(data).getAsJsonObject();
        int result = getObj.get("result").getAsInt();
        // msg is read before the result check, so the response must contain it even on success.
        String msg = getObj.get("msg").getAsString();
        if (result == 1) {
            SpannableString spannableString = MineFragment.createBalanceSpan(fragment, JsonUtil.getString(getObj, "balance"));
            MineFragment.getAdText(fragment).setText(spannableString);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
