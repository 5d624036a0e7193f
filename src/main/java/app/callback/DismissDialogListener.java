/*
 * Dialog click listener that dismisses the dialog for any button. The stored activity is not used.
 */
package app.callback;

import android.content.DialogInterface;

import com.elronor.meimei.ui.NavigationActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;

    public DismissDialogListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
