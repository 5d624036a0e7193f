/*
 * Handles the confirm button of the withdrawal-method dialog that PayTypeDialogCallback builds.
 */
package app.share;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.share.GetMoneyFragment;

import app.ui.toast.ToastUtils;

public class ConfirmTopUpListener implements View.OnClickListener {
    public final PayTypeDialogCallback parent;
    public final  Dialog dialog;

    public ConfirmTopUpListener( final PayTypeDialogCallback parent,
     final Dialog dialog){

        this.parent=parent;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when starting the withdrawal throws.
        // Any exception from startWithdraw is caught and reported only as a fixed toast.
        dialog.dismiss();
        try {
            GetMoneyFragment.startWithdraw(parent.fragment);
        } catch (Exception e) {
            ToastUtils.showToast("接口不合法");
        }
    }
}
