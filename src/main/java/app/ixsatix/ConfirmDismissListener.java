/*
 * Confirm-button handler for CheckInfoCallback's dialog; although it is the confirm action, a tap
 * only dismisses the dialog and sends nothing.
 */
package app.ixsatix;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class ConfirmDismissListener implements View.OnClickListener {
    public final CheckInfoCallback owner;
    public final AlertDialog dialog;

    public ConfirmDismissListener(CheckInfoCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
