/*
 * When the VerifiedDetailActivity dialog is cancelled, for example by the back key or a tap
 * outside it, calls callCancelUpload with the user_info_update_cancel string.
 */
package app.self.callback;

import android.content.DialogInterface;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.VerifiedDetailActivity;

public class VerifiedCancelListener implements DialogInterface.OnCancelListener {
    public final VerifiedDetailActivity activity;

    public VerifiedCancelListener(VerifiedDetailActivity act) {
        activity = act;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VerifiedDetailActivity.callCancelUpload(activity, R.string.user_info_update_cancel);
    }
}
