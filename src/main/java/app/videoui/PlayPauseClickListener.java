/*
 * Click listener that shows or hides the camera view of the given video controller on each tap.
 */
package app.videoui;

import android.view.View;

import com.elronor.meimei.videos.MyControlVideo;

/**
 * Switches the own camera picture off, or on again.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final MyControlVideo video;

    public PlayPauseClickListener(MyControlVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        View camera = MyControlVideo.getCameraView(video);
        // GONE also frees the view's layout space; any state other than VISIBLE, including
        // INVISIBLE, switches back to VISIBLE.
        camera.setVisibility(camera.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
