/*
 * Dismisses the AlertDialog it was built with whenever the view it is set on is clicked, and does
 * nothing else.
 */
package app.ixsatix;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final IxsaTixAdapter owner;
    public final AlertDialog dialog;

    public DialogDismissListener(IxsaTixAdapter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
