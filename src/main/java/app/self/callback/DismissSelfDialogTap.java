/*
 * Another dismiss listener of the same kind: clicking closes the stored Dialog, and nothing else
 * happens to the SelfActivity.
 */
package app.self.callback;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.self.SelfActivity;

public class DismissSelfDialogTap implements View.OnClickListener {
    public final Dialog dialog;
    public final SelfActivity activity;

    public DismissSelfDialogTap(SelfActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
