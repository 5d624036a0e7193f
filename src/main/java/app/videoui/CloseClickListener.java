/*
 * Click listener that finishes the given incoming video activity, so a tap on the view it is
 * attached to closes that screen.
 */
package app.videoui;

import android.view.View;

import com.elronor.meimei.videos.ReceiveVideoActivity;

/**
 * Hang-up of the incoming video screen: closes it.
 */
public class CloseClickListener implements View.OnClickListener {
    public final ReceiveVideoActivity activity;

    public CloseClickListener(ReceiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
