/*
 * On click, marks the fragment's first-in step done through TelriNorFragment.markFirstInDone and
 * then dismisses the dialog, in that order.
 */
package app.telrinor.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.telrinor.TelriNorFragment;

public class CancelMatchClickListener implements View.OnClickListener {
    public final TelriNorFragment fragment;
    public final AlertDialog dialog;

    public CancelMatchClickListener(TelriNorFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TelriNorFragment.markFirstInDone(fragment);
        dialog.dismiss();
    }
}
