/*
 * Dismisses the dialog it was built with, then calls the fragment's fetchApplyStatus. The dialog
 * is closed before the call, whatever that call does next.
 */
package app.recommend;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimeinew.ui.TabLiaoChangGirlFragment;

/**
 * Closes the price dialog, then sends the hot-recommend request.
 */
public class ConfirmDialogClickListener implements View.OnClickListener {
    public final TabLiaoChangGirlFragment fragment;
    public final AlertDialog dialog;

    public ConfirmDialogClickListener(TabLiaoChangGirlFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.fetchApplyStatus();
    }
}
