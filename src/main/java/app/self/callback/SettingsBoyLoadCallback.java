/*
 * Fills SettingBoyActivity from the settings response on result 1: the notification switch, the
 * bound account texts and the three withdrawal account texts, each read through callGetJsonString.
 * Any other result shows the server msg.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class SettingsBoyLoadCallback implements ResultCallback {
    public final SettingBoyActivity activity;

    public SettingsBoyLoadCallback(SettingBoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int resultValue = result.get("result").getAsInt();
        String msg = result.get("msg").getAsString();
        if (resultValue == 1) {
            // A missing "msg_remind" throws here and the exception is swallowed, so the switch and
            // the setWxBound flag keep their values while the rest still loads.
            try {
                String msgRemind = result.get("msg_remind").getAsString();
                // A value of "1" turns on both the switch and the flag; any other string turns
                // both off.
                SettingBoyActivity.getNotifySwitch(activity).setChecked(msgRemind.equals("1"));
                SettingBoyActivity.setWxBound(activity, msgRemind.equals("1"));
            } catch (Exception e) {
            }
            //账号绑定
            SettingBoyActivity.getDescTv(activity).setText(SettingBoyActivity.callGetJsonString(activity, result, "weixin"));
            // The weixin value goes to getDescTv and the mobile value goes to getWechatDescTv.
            SettingBoyActivity.getWechatDescTv(activity).setText(SettingBoyActivity.callGetJsonString(activity, result, "mobile"));

            //支付宝
            SettingBoyActivity.getPhoneDescTv(activity).setText(SettingBoyActivity.callGetJsonString(activity, result.get("withdraw_alipay")
                    .getAsJsonObject(), "account"));
            //银联
            SettingBoyActivity.getUnionPayDescTv(activity).setText(SettingBoyActivity.callGetJsonString(activity, result.get("withdraw_unionpay")
                    .getAsJsonObject(), "account"));
            //微信
            SettingBoyActivity.getWeixinPayTv(activity).setText(SettingBoyActivity.callGetJsonString(activity, result.get("withdraw_weixinpay")
                    .getAsJsonObject(), "account"));
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
