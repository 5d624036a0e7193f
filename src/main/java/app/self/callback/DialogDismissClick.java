/*
 * Closes the dialog it was built with when its view is clicked, leaving any picker selection
 * unsaved.
 */
package app.self.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.self.SelfActivity;

public class DialogDismissClick implements View.OnClickListener {
    public final SelfActivity activity;
    public final Dialog dialog;

    public DialogDismissClick(SelfActivity act, Dialog dlg) {
        activity = act;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
