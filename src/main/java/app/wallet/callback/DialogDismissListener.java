/*
 * Click listener that closes the dialog it was built with; the stored activity is never read by
 * onClick.
 */
package app.wallet.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.wallet.MoneyDescActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final MoneyDescActivity activity;
    public final Dialog dialog;

    public DialogDismissListener(MoneyDescActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
