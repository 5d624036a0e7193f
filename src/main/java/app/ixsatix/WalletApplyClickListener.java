/*
 * Handles the confirm button of a dialog. It closes the dialog first, then sends non-goddess users
 * to the wallet screen and goddess users to ApplyGodActivity.
 */
package app.ixsatix;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import app.core.state.AppState;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimei.ui.wallet.WalletActivity;

public class WalletApplyClickListener implements View.OnClickListener {

    public final IxsaTixAdapter owner;
    public final AlertDialog dialog;
    public final Context context;

    public WalletApplyClickListener(IxsaTixAdapter owner, AlertDialog dialog, Context context) {
        this.owner = owner;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (!AppState.isGoddess) {
            Intent intent = new Intent();
            intent.putExtra("flag", 1);
            // The wallet screen is started from NimApplication.context with NEW_TASK, which
            // Android needs when starting from a context that is not an Activity. The goddess path
            // uses the listener's own context instead.
            intent.setClass(NimApplication.context, WalletActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NimApplication.context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ApplyGodActivity.class);
            context.startActivity(intent);
        }
    }
}
