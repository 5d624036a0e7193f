/*
 * Click handler that only dismisses the stored dialog; onClick never reads the fragment reference,
 * so it has no effect on the fragment.
 */
package app.userinfo;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoFragmentGirl;

public class CloseDialogListener implements View.OnClickListener {

    public final UserInfoFragmentGirl fragment;
    public final AlertDialog dialog;

    public CloseDialogListener(UserInfoFragmentGirl fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
