/*
 * Click handler for the cancel button of the cost dialog that ApplyRequestCallback builds; a tap
 * only dismisses that dialog and sends no request.
 */
package app.ixsatix;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class ApplyCancelListener implements View.OnClickListener {
    public final ApplyRequestCallback owner;
    public final AlertDialog dialog;

    public ApplyCancelListener(ApplyRequestCallback owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
