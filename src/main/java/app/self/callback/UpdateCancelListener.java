/*
 * When a dialog is cancelled, tells SelfActivity to cancel the upload, passing the
 * user_info_update_cancel string resource id.
 */
package app.self.callback;

import android.content.DialogInterface;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.SelfActivity;

public class UpdateCancelListener implements DialogInterface.OnCancelListener {
    public final SelfActivity activity;

    public UpdateCancelListener(SelfActivity selfActivity) {
        activity = selfActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SelfActivity.cancelUpload(activity, R.string.user_info_update_cancel);
    }
}
