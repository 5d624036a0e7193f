/*
 * Click handler that starts a photo capture in the given activity through
 * PhotoIntentActivity.launchCapture with 1; SmallCaptureClickListener makes the same call with 2.
 */
package imagepicker.lib.core.capture;

import android.view.View;

import cn.velvolor.imagepicker.photobytintent.PhotoIntentActivity;

/**
 * Starts the camera for a full-size photo (request 1).
 */
public class CaptureClickListener implements View.OnClickListener {
    public final PhotoIntentActivity activity;

    public CaptureClickListener(PhotoIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoIntentActivity.launchCapture(activity, 1);
    }
}
