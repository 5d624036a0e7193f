/*
 * Cancel-button handler for the notice dialog that CheckInfoCallback builds; a tap only dismisses
 * that dialog.
 */
package app.ixsatix;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class CancelDismissListener implements View.OnClickListener {
    public final CheckInfoCallback owner;
    public final AlertDialog dialog;

    public CancelDismissListener(CheckInfoCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
