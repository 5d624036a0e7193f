/*
 * Reacts to the switch on SettingBoyActivity. When the new checked state differs from isWxBound,
 * it calls callUpdateNotification and sends the "msg_remind" setting as "1" for on or "0" for off.
 */
package app.self.callback;

import android.widget.CompoundButton;

import com.elronor.meimei.ui.self.SettingBoyActivity;

public class SettingBoySwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingBoyActivity activity;

    public SettingBoySwitchListener(SettingBoyActivity act) {
        this.activity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean on) {
        // Equal values send nothing: for example, if isWxBound is true and the switch turns on,
        // neither call is made.
        if (SettingBoyActivity.isWxBound(this.activity) != on) {
            SettingBoyActivity.callUpdateNotification(this.activity,on);
            SettingBoyActivity.callUpdateSetting(this.activity,"msg_remind", on ? "1" : "0");
        }
    }
}
