/*
 * Click handler that dismisses the AlertDialog it was constructed with; it also stores the owning
 * NearbyAdapter.
 */
package app.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener{
    public final NearbyAdapter owner;
    public final AlertDialog dialog;

    public DialogDismissListener(NearbyAdapter owner, AlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
