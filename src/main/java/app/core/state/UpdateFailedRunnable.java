/*
 * Runnable that asks the fragment to cancel the upload, passing the user_info_update_failed string
 * resource as the message.
 */
package app.core.state;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.PhotoFragment;

public class UpdateFailedRunnable implements Runnable {

    public final PhotoFragment fragment;

    public UpdateFailedRunnable(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PhotoFragment.requestCancelUpload(fragment, R.string.user_info_update_failed);
    }
}
