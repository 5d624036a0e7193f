/*
 * Runnable that calls VerifiedDetailActivity.callCancelUpload with user_info_update_failed, so
 * this failure handling can be posted as a task.
 */
package app.self.callback;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.VerifiedDetailActivity;

public class VerifiedUpdateFailedRunnable implements Runnable {
    public final VerifiedDetailActivity activity;

    public VerifiedUpdateFailedRunnable(VerifiedDetailActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        VerifiedDetailActivity.callCancelUpload(activity, R.string.user_info_update_failed);
    }
}
