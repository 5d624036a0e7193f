/*
 * Dialog button listener that dismisses whichever dialog delivered the click, whatever button
 * index i arrives.
 */
package app.self.callback;

import android.content.DialogInterface;

import com.elronor.meimei.ui.self.AboutActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AboutActivity activity;

    public DialogDismissListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog comes from the callback argument, not from a stored field.
        dialogInterface.dismiss();
    }
}
