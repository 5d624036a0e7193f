/*
 * Fills the activity's payment list from the server response. A new PayTypeAdapter over the
 * "paytype" array, using the activity's pay listener, replaces the list's adapter. A non-empty
 * "recharge" text is shown in the recharge tips view. NimApplication.isAppPay is set to whether
 * "weixin_set" equals "1". Request failures are ignored.
 */
package app.pay.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.pay.PayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class PayTypesCallback implements ResultCallback {

    public final PayActivity activity;

    public PayTypesCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject getObj = parser.parse(data).getAsJsonObject();
        JsonArray paytypes = getObj.get("paytype").getAsJsonArray();
        activity.setPayAdapter(new PayTypeAdapter(activity, paytypes, activity.getPayListener()));
        activity.getPayList().setAdapter(activity.getPayAdapter());
        activity.getPayAdapter().notifyDataSetChanged();
        //如果有充值提示
        if (!TextUtils.equals("", getObj.get("recharge").getAsString())) {
            activity.getRechargeTips().setVisibility(View.VISIBLE);
            activity.getRechargeTips().setText(getObj.get("recharge").getAsString());
        }

        NimApplication.isAppPay = "1".equals(getObj.get("weixin_set").getAsString());
    }

    @Override
    public void onFailed(Exception e) {

    }

}
