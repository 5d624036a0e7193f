/*
 * Applies one settings change on SettingGirlActivity after the server confirms it. The key and
 * value sent with the request are kept in this callback, and on result 1 they are mirrored into
 * the activity's stored flags and views.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class GirlFieldUpdateCallback implements ResultCallback {

    public final SettingGirlActivity activity;
    /**
     * Names the setting that was sent; only msg_remind, public_contact and weixin change the UI,
     * and any other key does nothing.
     */
    public final String key;
    /**
     * For the two switch settings, "1" means on and any other string means off.
     */
    public final String value;

    public GirlFieldUpdateCallback(SettingGirlActivity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onFailed(Exception e) {

    }

    @Override
    public void onSuccess(String returnString) {
        JsonObject returnJson = new JsonParser().parse(returnString).getAsJsonObject();
        int result = returnJson.get("result").getAsInt();
        returnJson.get("msg").getAsString();
        if (result == 1) {
            if (key.equals("msg_remind")) {
                // The flag is stored first and the switch is then set from the stored flag, so the
                // view and the activity state agree.
                SettingGirlActivity.setMsgRemind(activity, value.equals("1"));
                SettingGirlActivity.getMsgRemindSwitch(activity).setChecked(SettingGirlActivity.isMsgRemind(activity));
            } else if (key.equals("public_contact")) {
                SettingGirlActivity.setPublicContact(activity, value.equals("1"));
                SettingGirlActivity.getContactSwitch(activity).setChecked(SettingGirlActivity.isPublicContact(activity));
            } else if (key.equals("weixin")) {
                // For weixin, the new value goes straight into the description text view.
                SettingGirlActivity.getDescTv(activity).setText(value);
            }
        }
    }
}
