/*
 * Video player built on StandardGSYVideoPlayer that uses the my_control_video layout and wires
 * three overlay areas to click listeners, each given this player. Those listeners can reach back
 * through the static accessors for the audio manager, camera view and the listener set with
 * setOnMyClickListener. Double-tap handling is switched off, and both completion paths finish the
 * host activity.
 */
package com.elronor.meimei.videos;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.customview.CameraSurfaceView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.videoui.MuteClickListener;
import app.videoui.PlayPauseClickListener;
import app.videoui.VideoClickListener;

/**
 * Player with three clickable overlay areas taken from my_control_video. Completing playback and
 * onAutoCompletion() both finish the host activity.
 */
public class MyControlVideo extends StandardGSYVideoPlayer {

    /**
     * Only stored here by setOnMyClickListener; outside code reads it back through
     * getClickListener.
     */
    public OnMyClickListener clickListener;
    public RelativeLayout guaduanLayout;
    public RelativeLayout qiehuanLayout;
    public RelativeLayout jingyinLayout;
    public CameraSurfaceView cameraView;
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

    public static CameraSurfaceView getCameraView(MyControlVideo video) {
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
     * Empty override, so the superclass behaviour of touchDoubleUp() never runs.
     */
    @Override
    public void touchDoubleUp() {

    }

    @Override
    public void onCompletion() {
        cancelDismissControlViewTimer();
        // The cast requires the player's activity context to be an Activity; the dismiss timer is
        // cancelled and the host finished before the superclass completion handling runs.
        Activity activity = (Activity) getActivityContext();
        activity.finish();
        super.onCompletion();
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.clickListener = listener;

    }

    public interface OnMyClickListener {
        void onClick();
    }

    /**
     * Runs from each constructor after the superclass constructor, so the lookups expect the
     * my_control_video children to exist by then; a missing id would leave a null layout and fail
     * at setOnClickListener.
     */
    public final void initViews() {
        guaduanLayout = findViewById(R.id.rl_guaduan);
        jingyinLayout = findViewById(R.id.rl_jingyin);
        qiehuanLayout = findViewById(R.id.rl_qiehuan);
        // mContext comes from the superclass; one audio manager is fetched per player and later
        // read through getAudioManager.
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        cameraView = (CameraSurfaceView) findViewById(R.id.camera);
        // Each listener receives this player rather than its fields, so it sees whatever the
        // fields hold at the time of the click.
        jingyinLayout.setOnClickListener(new MuteClickListener(this));
        qiehuanLayout.setOnClickListener(new PlayPauseClickListener(this));
        guaduanLayout.setOnClickListener(new VideoClickListener(this));

    }


    /**
     * super.touchSurfaceMoveFullLogic runs first, then mChangePosition, mChangeVolume and mBrightness are always cleared.
     */
    @Override
    public void touchSurfaceMoveFullLogic(float x, float y) {
        super.touchSurfaceMoveFullLogic(x, y);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }


    /**
     * Finishes the host activity before super.onAutoCompletion(), with the same Activity cast as onCompletion.
     */
    @Override
    public void onAutoCompletion() {
        Activity activity = (Activity) getActivityContext();
        activity.finish();
        super.onAutoCompletion();

    }

}
