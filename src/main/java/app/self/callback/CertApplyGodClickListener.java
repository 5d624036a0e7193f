/*
 * Dialog button handler on CertificationActivity that closes that activity, opens ApplyGodActivity
 * and dismisses the dialog.
 */
package app.self.callback;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimei.ui.self.CertificationActivity;

public class CertApplyGodClickListener implements View.OnClickListener {
    public final CertificationActivity activity;
    public final AlertDialog dialog;

    public CertApplyGodClickListener(CertificationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // finish() only marks the activity for closing, so the intent below still starts from it,
        // and the finished screen is not left behind the new one.
        activity.finish();
        Intent intent = new Intent(activity, ApplyGodActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
