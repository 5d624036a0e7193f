/*
 * Dismisses the AlertDialog it was given. The activity reference is stored alongside it, but
 * onClick uses only the dialog.
 */
package app.share;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.share.StartShareActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final StartShareActivity activity;
    public final AlertDialog dialog;
    public DismissDialogListener(StartShareActivity activity, AlertDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
