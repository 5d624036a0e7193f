/*
 * Once the media is prepared, sets the object returned by J to loop and starts it, then schedules
 * controlView.aa to run 50 ms later through the object returned by K.
 */
package app.beauty;

import android.media.MediaPlayer;

import com.faceunity.beautycontrolview.BeautyControlView;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final BeautyControlView controlView;

    public PreparedListener(BeautyControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        BeautyControlView.J(controlView).setLooping(true);
        BeautyControlView.J(controlView).start();
        BeautyControlView.K(controlView).postDelayed(controlView.aa, 50L);
    }
}
