/*
 * Cancel button handler for a dialog on SettingBoyActivity. A tap only dismisses the dialog and
 * leaves every setting as it was.
 */
package app.self.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.self.SettingBoyActivity;

public class SettingBoyCancelListener implements View.OnClickListener {

    public final SettingBoyActivity activity;
    public final AlertDialog dialog;

    public SettingBoyCancelListener(SettingBoyActivity act, AlertDialog dia) {
        this.activity = act;
        this.dialog = dia;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
