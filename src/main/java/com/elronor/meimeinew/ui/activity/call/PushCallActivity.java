/*
 * Incoming-call screen opened for a caller's account id. initDate raises the voice-call volume,
 * prepares a looping ringtone from the assets and starts ringing and vibration, schedules
 * CallFinishRunnable to run once after 30 seconds, and requests the caller's info through
 * UserInfoCallback. Tapping connect posts a check-call request, and hang-up just finishes the
 * screen. onPause silences the ring and vibration. onDestroy releases whatever is left, stops the
 * scheduler and clears CallState.isCalling. Static getters hand the avatar view, nickname view and
 * account id to code that only holds the activity.
 */
package com.elronor.meimeinew.ui.activity.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.base.BaseActivity;
import com.netease.nim.rtskit.common.imageview.CircleImageView;
import com.tencent.bugly.crashreport.CrashReport;

import app.net.callback.ApiClient;
import app.common.client.config.CallState;
import app.call.callback.CallFinishRunnable;
import app.call.callback.OutgoingCallCallback;
import app.call.callback.UserInfoCallback;
import app.ui.toast.StatusBarUtils;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收推送拨打电话页
 */

public class PushCallActivity extends BaseActivity implements View.OnClickListener {

    public AudioManager audioManager;
    public MediaPlayer ringPlayer = null;
    public Vibrator vibrator;

    /**
     * The account id travels in the extras under the key accid, which initParams reads back. It is
     * both the user looked up in requestCallRecords and the receive_id sent by requestConnect.
     */
    public static void jumpFrom(Context from, String accid) {
        Intent intent = new Intent(from, PushCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("accid", accid);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_call;
    }

    @Override
    public void initParams(Bundle params) {
        accountId = params.getString("accid");
    }

    public CircleImageView avatarView;
    public TextView nicknameView;
    public ImageView hangUpView;
    public ImageView connectView;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.call_status_bar));

        avatarView = findViewById(R.id.img_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        hangUpView = findViewById(R.id.img_hang_up);
        hangUpView.setOnClickListener(this);
        connectView = findViewById(R.id.img_connect);
        connectView.setOnClickListener(this);

    }

    public String accountId;


    public ScheduledExecutorService scheduler;


    @Override
    public void initDate() {
        // Sets the voice-call stream to its maximum before ringing. The 0 flag changes the volume
        // without showing the system volume UI.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
        // If the asset cannot be opened, the IOException goes to the crash reporter and the screen
        // stays up without a ringtone.
        try {
            prepareRingtone();
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
        }

        // A single-thread scheduler runs CallFinishRunnable, built with this activity, once after
        // 30 seconds. shutdownNow in onDestroy drops the task if the screen closes first.
        scheduler = Executors.newScheduledThreadPool(1);
        CallFinishRunnable finishRunnable = new CallFinishRunnable(this);
        scheduler.schedule(finishRunnable, 30, TimeUnit.SECONDS);

        // Looks up the caller as soon as the screen starts, so the reply can fill the avatar and
        // nickname views exposed below.
        requestCallRecords();
    }


    /**
     * Static accessors give callbacks that hold only the activity access to its views and account
     * id.
     */
    public static CircleImageView getAvatarView(PushCallActivity activity) {
        return activity.avatarView;
    }

    public static TextView getNicknameView(PushCallActivity activity) {
        return activity.nicknameView;
    }

    public static String getAccountId(PushCallActivity activity) {
        return activity.accountId;
    }


    /**
     * Sends accid with page 1 and page_size 20, all as strings. The keys are fixed literals, so
     * put is not expected to throw here.
     */
    public final void requestCallRecords() {
        JSONObject data = new JSONObject();
        try {
            data.put("accid", accountId);
            data.put("page", "1");
            data.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.userInfo(data, new UserInfoCallback(this));
    }

    /**
     * Asks the server to check a call to this account with call_type 2. OutgoingCallCallback,
     * built with this activity, receives the reply, and the ring is not stopped here.
     */
    public final void requestConnect() {
        JSONObject data = new JSONObject();
        try {
            data.put("receive_id", accountId);
            data.put("call_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.checkCall(data, new OutgoingCallCallback(this));
    }

    /**
     * Reuses the player if one exists, otherwise creates it, then loops and prepares it
     * synchronously. The descriptor is closed in finally whether setup succeeds or not. Setup
     * errors are reported rather than thrown, and ringing starts afterwards in either case.
     */
    public final void prepareRingtone() throws IOException {
        AssetFileDescriptor file = getApplicationContext().getAssets().openFd("avchat_ring.mp3");
        if (ringPlayer == null) {
            ringPlayer = new MediaPlayer();
        }
        try {
            ringPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            ringPlayer.setLooping(true);
            ringPlayer.prepare();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        } finally {
            file.close();
        }
        // Always passes true here, so the speakerphone, ringtone-mode and vibration branch is the
        // one taken.
        startSoundAndVibrator(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_hang_up:
                // Hanging up only finishes the screen. onDestroy then stops the sound and clears
                // CallState.isCalling.
                finish();
                break;
            case R.id.img_connect:
                // Connect leaves the ring and vibration running; what happens next is up to
                // OutgoingCallCallback.
                requestConnect();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onPause, ringPlayer is already null because stopSoundAndVibrator released and
        // cleared it, so this block only runs if the screen is destroyed without pausing first.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        // Reset on every exit path, whether by hang-up, timeout or the system finishing the
        // screen.
        CallState.isCalling = false;
    }

    @Override
    public void onPause() {
        // Leaving the screen silences the ring, cancels vibration and returns the audio mode to
        // MODE_NORMAL.
        super.onPause();
        stopSoundAndVibrator();
    }

    // 播放声音
    public void playSound() {
        // Rebuilds the player when stopSoundAndVibrator has released and nulled it.
        if (ringPlayer == null) {
            try {
                prepareRingtone();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ringPlayer.start();
    }

    // 开始所需的铃声和震动
    public void startSoundAndVibrator(boolean video) {
        Context context = getApplicationContext();

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }

        // With true, the speakerphone is on, the mode is MODE_RINGTONE and the phone vibrates with
        // pattern {2000, 2000} repeated from index 0: wait 2 s, vibrate 2 s, loop. With false, it
        // uses the earpiece, maximum music volume and MODE_IN_CALL, with no vibration.
        if (video) {
            // From Android N on, moving the ringer out of silent needs Do Not Disturb access. A
            // silent ringer is therefore left alone, and any other mode is forced to normal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            } else {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {2000, 2000};
            vibrator.vibrate(pattern, 0);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {

            } else {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }

            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC), 0);
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        playSound();
    }

    // 停止铃声和震动
    public void stopSoundAndVibrator() {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        // Nulling ringPlayer here is what stops onDestroy from calling stop and release again on a
        // player that is already released.
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
