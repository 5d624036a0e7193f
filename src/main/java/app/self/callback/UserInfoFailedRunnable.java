/*
 * Runnable that calls VerifiedActivity.callCancelUpload with the user_info_update_failed string,
 * so this failure handling can be posted as a task.
 */
package app.self.callback;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.VerifiedActivity;

public class UserInfoFailedRunnable implements Runnable {
    public final VerifiedActivity activity;

    public UserInfoFailedRunnable(VerifiedActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        VerifiedActivity.callCancelUpload(activity, R.string.user_info_update_failed);
    }
}
