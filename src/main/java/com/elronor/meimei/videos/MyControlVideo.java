package com.elronor.meimei.videos;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.customview.CameraSurfaceView2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.videoui.MuteClickListener;
import app.videoui.PlayPauseClickListener;
import app.videoui.VideoClickListener;

/**
 * Player with three clickable overlay areas taken from my_control_video. Completing playback and
 * c() both finish the host activity.
 */
public class MyControlVideo extends StandardGSYVideoPlayer {

    public OnMyClickListener clickListener;
    public RelativeLayout guaduanLayout;
    public RelativeLayout qiehuanLayout;
    public RelativeLayout jingyinLayout;
    public CameraSurfaceView2 cameraView;
    public AudioManager audioManager;

    public MyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initViews();
    }

    public MyControlVideo(Context context) {
        super(context);
        initViews();
    }

    public MyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 供点击监听器访问
    public static AudioManager getAudioManager(MyControlVideo video) {
        return video.audioManager;
    }

    public static CameraSurfaceView2 getCameraView(MyControlVideo video) {
        return video.cameraView;
    }

    public static OnMyClickListener getClickListener(MyControlVideo video) {
        return video.clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_control_video;
    }

    /**
     * Empty override, so the superclass behaviour of da() never runs.
     */
    @Override
    public void da() {

    }

    /**
     * getActivityContext() must be an Activity, or this cast throws ClassCastException. The
     * activity is finished before super.onCompletion() runs.
     */
    @Override
    public void onCompletion() {
        z();
        Activity activity = (Activity) getActivityContext();
        activity.finish();
        super.onCompletion();
    }

    /**
     * Only stored here. Other code reads it through getClickListener.
     */
    public void setOnMyClickListener(OnMyClickListener listener) {
        this.clickListener = listener;

    }

    public interface OnMyClickListener {
        void onClick();
    }

    /**
     * Runs after the superclass constructor. The three layouts must exist in the inflated layout,
     * or setOnClickListener throws on null.
     */
    public final void initViews() {
        guaduanLayout = findViewById(R.id.rl_guaduan);
        jingyinLayout = findViewById(R.id.rl_jingyin);
        qiehuanLayout = findViewById(R.id.rl_qiehuan);
        audioManager = (AudioManager) G.getSystemService(Context.AUDIO_SERVICE);
        cameraView = (CameraSurfaceView2) findViewById(R.id.camera);
        jingyinLayout.setOnClickListener(new MuteClickListener(this));
        qiehuanLayout.setOnClickListener(new PlayPauseClickListener(this));
        guaduanLayout.setOnClickListener(new VideoClickListener(this));

    }


    /**
     * super.b runs first, then ia, ja and la are always cleared.
     */
    @Override
    public void b(float x, float y) {
        super.b(x, y);
        ia = false;
        ja = false;
        la = false;
    }


    /**
     * Finishes the host activity before super.c(), with the same Activity cast as onCompletion.
     */
    @Override
    public void c() {
        Activity activity = (Activity) getActivityContext();
        activity.finish();
        super.c();

    }

}
