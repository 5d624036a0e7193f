/*
 * Confirms the withdrawal dialog: it closes the dialog, then asks WithdrawActivity to submit
 * through the host callback's activity.
 */
package app.wallet.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.wallet.WithdrawActivity;

import app.ui.toast.ToastUtils;

public class TopUpConfirmClickListener implements View.OnClickListener {

    public final WithdrawPayTypeCallback host;
    public final Dialog dialog;

    public TopUpConfirmClickListener(WithdrawPayTypeCallback host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even if the submit throws; any exception is
        // caught and shown as a toast instead of propagating.
        dialog.dismiss();
        try {
            WithdrawActivity.triggerSubmit(host.activity);
        } catch (Exception e) {
            ToastUtils.showToast("接口不合法");
        }
    }
}
