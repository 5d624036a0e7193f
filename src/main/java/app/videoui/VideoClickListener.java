package app.videoui;

import android.view.View;

import com.elronor.meimei.videos.MyControlVideo;

/**
 * Hang-up: hands over to the listener the player's owner set.
 */
public class VideoClickListener implements View.OnClickListener {
    public final MyControlVideo video;

    public VideoClickListener(MyControlVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (MyControlVideo.getClickListener(video) != null) {
            MyControlVideo.getClickListener(video).onClick();
        }
    }
}
