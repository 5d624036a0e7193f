/*
 * Click handler for a dialog button that dismisses the dialog and then opens WalletActivity with
 * the extra "flag" set to 1, starting it from the application context.
 */
package app.adapter;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.wallet.WalletActivity;

public class WalletOpenListener implements View.OnClickListener {
    public final NearbyAdapter owner;
    public final AlertDialog dialog;

    public WalletOpenListener(NearbyAdapter owner, AlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("flag",1);
        intent.setClass(NimApplication.context, WalletActivity.class);
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NimApplication.context.startActivity(intent);
    }
}
