/*
 * Runnable that cancels the SelfActivity upload with the user_info_update_failed string id, as the
 * failure counterpart of UpdateCancelListener.
 */
package app.self.callback;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.SelfActivity;

public class UpdateFailedRunnable implements Runnable {
    public final SelfActivity activity;

    public UpdateFailedRunnable(SelfActivity selfActivity) {
        activity = selfActivity;
    }

    @Override
    public void run() {
        SelfActivity.cancelUpload(activity, R.string.user_info_update_failed);
    }
}
