/*
 * Fills SettingGirlActivity's settings page from the server reply. On result 1 it stores the two
 * boolean preferences and sets both switches from them. It then fills the contact and
 * withdrawal-account text views through the activity's callGetJsonString helper. Any other result
 * only toasts msg.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class GirlInfoCallback implements ResultCallback {

    public final SettingGirlActivity activity;


    public GirlInfoCallback(SettingGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception e) {

    }

    @Override
    public void onSuccess(String returnString) {
        JsonObject returnJson = new JsonParser().parse(returnString).getAsJsonObject();
        int result = returnJson.get("result").getAsInt();
        String msg = returnJson.get("msg").getAsString();
        if (result == 1) {
            // Each flag counts as on only for "1". If a key is missing or not a primitive, the
            // exception is swallowed and the earlier stored flags stay; a failure on msg_remind
            // also skips public_contact.
            try {
                boolean msgRemindBool = returnJson.get("msg_remind").getAsString().equals("1");
                SettingGirlActivity.setMsgRemind(activity, msgRemindBool);
                boolean publicContactBool = returnJson.get("public_contact").getAsString().equals("1");
                SettingGirlActivity.setPublicContact(activity, publicContactBool);
            } catch (Exception ignored) {

            }

            // The switches are set after the try block, so they show the stored state even when
            // parsing failed.
            SettingGirlActivity.getMsgRemindSwitch(activity).setChecked(SettingGirlActivity.isMsgRemind(activity));
            SettingGirlActivity.getContactSwitch(activity).setChecked(SettingGirlActivity.isPublicContact(activity));
            // weixin, mobile and qqnum are read from the top level of the reply.
            SettingGirlActivity.getDescTv(activity).setText(SettingGirlActivity.callGetJsonString(activity, returnJson, "weixin"));
            SettingGirlActivity.getWechatDescTv(activity).setText(SettingGirlActivity.callGetJsonString(activity, returnJson, "mobile"));
            SettingGirlActivity.getDescTv14(activity).setText(SettingGirlActivity.callGetJsonString(activity, returnJson, "qqnum"));
            // The three withdrawal entries are nested objects. Each must exist and be an object,
            // because getAsJsonObject here sits outside the try block and would throw.
            SettingGirlActivity.getPhoneDescTv(activity).setText(SettingGirlActivity.callGetJsonString(activity, returnJson.get("withdraw_alipay").getAsJsonObject(), "account"));
            SettingGirlActivity.getUnionPayDescTv(activity).setText(SettingGirlActivity.callGetJsonString(activity, returnJson.get("withdraw_unionpay").getAsJsonObject(), "account"));
            SettingGirlActivity.getWeixinPayTv(activity).setText(SettingGirlActivity.callGetJsonString(activity, returnJson.get("withdraw_weixinpay").getAsJsonObject(), "account"));

        } else {
            ToastUtils.showToast(msg);
        }
    }
}
