/*
 * Click handler that starts ChargeActivity from the stored activity, then dismisses the dialog. It
 * finishes the activity in static TranslucentThemeActiviy.mContext and then the stored activity;
 * the recharge screen is launched before either finish.
 */
package app.core.state;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.elronor.meimei.ui.wallet.ChargeActivity;

public class RechargeDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final TranslucentThemeActiviy activity;

    public RechargeDialogListener(TranslucentThemeActiviy activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent t = new Intent(activity, ChargeActivity.class);
        activity.startActivity(t);
        dialog.dismiss();
        ((Activity) TranslucentThemeActiviy.mContext).finish();
        activity.finish();
    }
}
