/*
 * Dismisses the dialog on click and then routes by AppState.isGoddess. When it is false, it opens
 * WalletActivity with the extra flag set to 1. When it is true, it opens ApplyGodActivity from the
 * fragment's context.
 */
package app.telrinor.callback;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.self.ApplyGodActivity;
import com.elronor.meimei.ui.wallet.WalletActivity;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;

import app.core.state.AppState;

public class ApplyGodClickListener implements View.OnClickListener {
    public final TelriNorFragment fragment;
    public final AlertDialog dialog;

    public ApplyGodClickListener(TelriNorFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (!AppState.isGoddess) {
            Intent intent = new Intent();
            intent.putExtra("flag", 1);
            intent.setClass(NimApplication.context, WalletActivity.class);
            // The intent is started from the application context, which is not an Activity, so
            // Android needs FLAG_ACTIVITY_NEW_TASK here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NimApplication.context.startActivity(intent);
        } else {
            Intent intent = new Intent(fragment.getContext(), ApplyGodActivity.class);
            // getContext() returns null once the fragment is detached, so this branch needs an
            // attached fragment.
            fragment.getContext().startActivity(intent);
        }
    }
}
