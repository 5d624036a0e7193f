/*
 * On click, dismisses the AlertDialog passed in at construction and makes no other change to the
 * fragment.
 */
package app.telrinor.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.telrinor.TelriNorFragment;

public class DismissClickListener implements View.OnClickListener {
    public final TelriNorFragment fragment;
    public final AlertDialog dialog;

    public DismissClickListener(TelriNorFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
