/*
 * Dialog button handler that moves from CertificationActivity to VerifiedActivity. It dismisses
 * the dialog, starts the new screen, then finishes the certification screen so Back does not
 * return to it.
 */
package app.self.callback;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.self.CertificationActivity;
import com.elronor.meimei.ui.self.VerifiedActivity;

public class CertVerifiedClickListener implements View.OnClickListener {
    public final CertificationActivity activity;
    public final AlertDialog dialog;

    public CertVerifiedClickListener(CertificationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, VerifiedActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
