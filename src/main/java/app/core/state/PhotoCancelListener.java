/*
 * When the dialog this listener is attached to is cancelled, it asks the fragment to cancel the
 * upload, passing the user_info_update_cancel string resource.
 */
package app.core.state;

import android.content.DialogInterface;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.PhotoFragment;

public class PhotoCancelListener implements DialogInterface.OnCancelListener {

    public final PhotoFragment fragment;

    public PhotoCancelListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PhotoFragment.requestCancelUpload(fragment, R.string.user_info_update_cancel);
    }
}
