/*
 * Holds a BeautyControlView for a MediaPlayer buffering listener that ignores every buffering
 * percentage it receives.
 */
package app.beauty;

import android.media.MediaPlayer;

import com.faceunity.beautycontrolview.BeautyControlView;

public class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final BeautyControlView view;

    public BufferingUpdateListener(BeautyControlView view) {
        this.view = view;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }
}
