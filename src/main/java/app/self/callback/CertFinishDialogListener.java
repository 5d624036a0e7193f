/*
 * Dialog button handler that closes CertificationActivity and dismisses the dialog, returning the
 * user to the screen beneath.
 */
package app.self.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.self.CertificationActivity;

public class CertFinishDialogListener implements View.OnClickListener {
    public final CertificationActivity activity;
    public final AlertDialog dialog;

    public CertFinishDialogListener(CertificationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        dialog.dismiss();
    }
}
