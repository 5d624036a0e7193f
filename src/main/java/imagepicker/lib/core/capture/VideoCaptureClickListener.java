/*
 * Click handler that starts a video recording in the given activity through
 * PhotoIntentActivity.launchVideoCapture, which takes no request number here.
 */
package imagepicker.lib.core.capture;

import android.view.View;

import cn.velvolor.imagepicker.photobytintent.PhotoIntentActivity;

/**
 * Starts the camera for a video (request 3).
 */
public class VideoCaptureClickListener implements View.OnClickListener {
    public final PhotoIntentActivity activity;

    public VideoCaptureClickListener(PhotoIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoIntentActivity.launchVideoCapture(activity);
    }
}
