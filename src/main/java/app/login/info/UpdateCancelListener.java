/*
 * When the update dialog is cancelled, asks the activity to cancel the upload, passing the
 * update-cancel message resource.
 */
package app.login.info;

import android.content.DialogInterface;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.login.LoginInfoActivity;

public class UpdateCancelListener implements DialogInterface.OnCancelListener {
    private final LoginInfoActivity activity;

    public UpdateCancelListener(LoginInfoActivity loginInfoActivity) {
        activity = loginInfoActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        LoginInfoActivity.runCancelUpload(activity, R.string.user_info_update_cancel);
    }
}
