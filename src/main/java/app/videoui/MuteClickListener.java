/*
 * Click listener that flips the device microphone mute through the AudioManager that the video
 * controller hands out.
 */
package app.videoui;

import android.media.AudioManager;
import android.view.View;

import com.elronor.meimei.videos.MyControlVideo;

/**
 * Mutes the microphone, or unmutes it when muted.
 */
public class MuteClickListener implements View.OnClickListener {
    public final MyControlVideo video;

    public MuteClickListener(MyControlVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        AudioManager audioManager = MyControlVideo.getAudioManager(video);
        // Reads the current state and writes its inverse, so each tap toggles mute whatever the
        // starting state was.
        audioManager.setMicrophoneMute(!audioManager.isMicrophoneMute());
    }
}
