/*
 * Confirm button handler for the dialog that SettingBoyCancelListener also serves. A tap passes
 * the logout to SettingBoyActivity's static callLogout.
 */
package app.self.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.self.SettingBoyActivity;

public class SettingBoyConfirmListener implements View.OnClickListener {

    public final SettingBoyActivity activity;
    public final AlertDialog dialog;

    public SettingBoyConfirmListener(SettingBoyActivity act, AlertDialog dia) {
        this.activity = act;
        this.dialog = dia;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog first, then logs out through the activity.
        dialog.dismiss();
        SettingBoyActivity.callLogout(activity);
    }
}
