/*
 * Click handler for a dialog button on ApplyGodActivity. It closes the dialog, opens CheckActivity
 * with FLAG_ACTIVITY_NEW_TASK set, and finishes ApplyGodActivity so Back does not return to it.
 */
package app.self.callback;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimei.ui.self.CheckActivity;

public class ApplyGodDialogListener implements View.OnClickListener {

    public final ApplyGodActivity activity;
    public final AlertDialog dialog;

    public ApplyGodDialogListener(ApplyGodActivity act, AlertDialog dia) {
        this.activity = act;
        this.dialog = dia;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, CheckActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
