/*
 * On click, saves the profile through SelfActivity, then closes the dialog and finishes the
 * activity.
 */
package app.self.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.self.SelfActivity;

public class LogoutClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SelfActivity activity;

    public LogoutClickListener(SelfActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SelfActivity.saveProfile(activity);
        // The dialog is dismissed before finish so that it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
