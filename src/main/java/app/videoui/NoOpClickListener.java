package app.videoui;

import android.view.View;

import com.elronor.meimei.videos.ReceiveVideoActivity;

/**
 * Answer button of the incoming video screen: does nothing (answering is the call kit's job).
 */
public class NoOpClickListener implements View.OnClickListener {
    public final ReceiveVideoActivity activity;

    public NoOpClickListener(ReceiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
