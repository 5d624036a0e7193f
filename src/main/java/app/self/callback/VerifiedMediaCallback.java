/*
 * Passes the URL of a picked media item to callUploadPicture with position shifted by one; a null
 * result is ignored.
 */
package app.self.callback;

import com.elronor.meimei.beans.common.MultiMediaBean;
import com.elronor.meimei.ui.self.VerifiedDetailActivity;

import app.media.picker.MediaPicker;

public class VerifiedMediaCallback implements MediaPicker.ResultCallback {

    public final VerifiedDetailActivity activity;
    public final int position;

    public VerifiedMediaCallback(VerifiedDetailActivity act, int pos) {
        activity = act;
        position = pos;
    }

    @Override
    public void onResult(MultiMediaBean value) {
        if (value != null) {
            // position is 0-based while the value passed is 1-based, e.g. position 2 is sent as 3.
            VerifiedDetailActivity.callUploadPicture(activity, value.getMultiMediaUrl(), position + 1);
        }
    }
}
