// Stands in for the IM audio/video call kit's call screen (views built in code). Calls need a device: this screen shows the peer and the call's state, switches the SDK's call engine on and off, and ends when hung up.
// It tells the app of the call's life as the app's receiver expects ("cc.hctec.p2p_handle"): action_call_start once the peer answers (onCallEstablished, which the device would report), action_call_next each minute, action_call_end with the length when the screen closes.
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class AVChatActivity extends Activity {
    /** The call screen on display, null when none is. */
    public static Activity mContext;

    protected String account;
    protected String displayName;
    protected int callType;
    protected int source;
    protected boolean grab;

    protected ImageView avatarView;
    protected TextView nameView;
    protected TextView stateView;
    protected Button hangUpButton;
    /** When the peer answered (elapsed realtime), 0 while the call rings. */
    protected long establishedAt;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable minuteTick = new Runnable() {
        @Override
        public void run() {
            notifyApp("action_call_next");
            handler.postDelayed(this, 60000);
        }
    };

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        outgoingCall(context, account, displayName, callType, source, false);
    }

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source, boolean grab) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(AVChatExtras.EXTRA_ACCOUNT, account);
        intent.putExtra(AVChatExtras.EXTRA_DISPLAY_NAME, displayName);
        intent.putExtra(AVChatExtras.EXTRA_CALL_TYPE, callType);
        intent.putExtra(AVChatExtras.EXTRA_SOURCE, source);
        intent.putExtra(AVChatExtras.EXTRA_GRAB, grab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        account = intent.getStringExtra(AVChatExtras.EXTRA_ACCOUNT);
        displayName = intent.getStringExtra(AVChatExtras.EXTRA_DISPLAY_NAME);
        callType = intent.getIntExtra(AVChatExtras.EXTRA_CALL_TYPE, AVChatType.AUDIO.getValue());
        source = intent.getIntExtra(AVChatExtras.EXTRA_SOURCE, 0);
        grab = intent.getBooleanExtra(AVChatExtras.EXTRA_GRAB, false);
        if (AVChatKit.getAccount() == null) {
            // Nobody is signed in to call from: hand over to the app's logout.
            if (AVChatKit.getAvChatOptions() != null) {
                AVChatKit.getAvChatOptions().logout(this);
            }
            finish();
            return;
        }
        mContext = this;
        setContentView(buildViews());
        showPeer();

        // The call engine is switched on, but no call request goes to account, so the ring and
        // waiting text stay until something calls onCallEstablished or the user hangs up.
        AVChatManager.getInstance().enableRtc();
        if (callType == AVChatType.VIDEO.getValue()) {
            AVChatManager.getInstance().enableVideo();
            AVChatManager.getInstance().startVideoPreview();
        }
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerType.CONNECTING);
        stateView.setText(callType == AVChatType.VIDEO.getValue() ? "正在等待对方接受视频通话…" : "正在等待对方接受语音通话…");
    }

    private View buildViews() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad * 4, pad, pad);
        root.setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
        avatarView = new ImageView(this);
        avatarView.setBackgroundColor(Color.GRAY);
        int size = pad * 6;
        root.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        nameView = new TextView(this);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(22);
        nameView.setPadding(0, pad, 0, 0);
        root.addView(nameView);
        stateView = new TextView(this);
        stateView.setTextColor(Color.LTGRAY);
        stateView.setPadding(0, pad, 0, 0);
        root.addView(stateView);
        View spacer = new View(this);
        root.addView(spacer, new LinearLayout.LayoutParams(1, 0, 1));
        hangUpButton = new Button(this);
        hangUpButton.setText("挂断");
        hangUpButton.setTextColor(Color.WHITE);
        hangUpButton.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        hangUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        root.addView(hangUpButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void showPeer() {
        IUserInfoProvider provider = AVChatKit.getUserInfoProvider();
        UserInfo info = provider == null ? null : provider.getUserInfo(account);
        String name = displayName;
        if (TextUtils.isEmpty(name) && provider != null) {
            name = provider.getUserDisplayName(account);
        }
        nameView.setText(TextUtils.isEmpty(name) ? account : name);
        if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
            Glide.with(this).load(info.getAvatar()).into(avatarView);
        }
    }

    /** The peer answered: the call runs from now. */
    public void onCallEstablished() {
        establishedAt = SystemClock.elapsedRealtime();
        AVChatSoundPlayer.instance().stop();
        stateView.setText("通话中");
        notifyApp("action_call_start");
        handler.postDelayed(minuteTick, 60000);
    }

    /**
     * Hanging up only closes the screen; teardown and the end notice happen in onDestroy, and
     * nothing is sent to the peer through the SDK.
     */
    public void hangUp() {
        finish();
    }

    private void notifyApp(String type) {
        Intent intent = new Intent("cc.hctec.p2p_handle").setPackage(getPackageName());
        intent.putExtra("type", type).putExtra("accid", account).putExtra("call_type", callType).putExtra("grab", grab);
        // time is whole seconds since the answer: answered at 100000 ms of elapsed time, the first
        // minute tick at 160000 ms sends 60.
        intent.putExtra("time", (SystemClock.elapsedRealtime() - establishedAt) / 1000);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(minuteTick);
        // A call closed while still ringing sends no action_call_end, since establishedAt stays 0.
        if (establishedAt > 0) {
            notifyApp("action_call_end");
        }
        // Only the screen still on record switches the engine off, so a screen closing after a
        // newer one opened leaves the newer call's engine and ring running.
        if (mContext == this) {
            mContext = null;
            AVChatSoundPlayer.instance().stop();
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
        }
        super.onDestroy();
    }
}
