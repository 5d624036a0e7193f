/*
 * Cancel button of the audio-call cost dialog from CallInfoCallback. Clicking only dismisses the
 * dialog, so no call is placed.
 */
package app.userinfo;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final CallInfoCallback parent;
    public final AlertDialog dialog;

    public DismissDialogListener(CallInfoCallback parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
