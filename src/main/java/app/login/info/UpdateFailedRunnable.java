/*
 * Cancels the upload through the activity with the update-failed message, the same path
 * UpdateCancelListener takes with the cancel message.
 */
package app.login.info;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.login.LoginInfoActivity;

public class UpdateFailedRunnable implements Runnable {
    private final LoginInfoActivity activity;

    public UpdateFailedRunnable(LoginInfoActivity loginInfoActivity) {
        activity = loginInfoActivity;
    }

    @Override
    public void run() {
        LoginInfoActivity.runCancelUpload(activity, R.string.user_info_update_failed);
    }
}
