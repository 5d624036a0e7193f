/*
 * Click handler that calls PhotoIntentActivity.launchCapture with 2, the same method
 * CaptureClickListener calls with 1, so one method serves both buttons.
 */
package imagepicker.lib.core.capture;

import android.view.View;

import cn.velvolor.imagepicker.photobytintent.PhotoIntentActivity;

/**
 * Starts the camera for its small thumbnail (request 2).
 */
public class SmallCaptureClickListener implements View.OnClickListener {
    public final PhotoIntentActivity activity;

    public SmallCaptureClickListener(PhotoIntentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoIntentActivity.launchCapture(activity, 2);
    }
}
