/*
 * Click handler on SettingBoyActivity that starts the bind step through the activity's static
 * callBindWeixin. The clicked view is ignored.
 */
package app.self.callback;

import android.view.View;

import com.elronor.meimei.ui.self.SettingBoyActivity;

public class SettingBoyClickListener implements View.OnClickListener {

    public final SettingBoyActivity activity;

    public SettingBoyClickListener(SettingBoyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        SettingBoyActivity.callBindWeixin(this.activity);
    }
}
