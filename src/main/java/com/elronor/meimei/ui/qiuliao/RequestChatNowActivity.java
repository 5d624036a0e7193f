/*
 * Activity shown while a chat request is pending. onCreate tints the status bar, binds the avatar,
 * sets the timer text to 00:00, marks the screen active and schedules a RequestTimerTask on the
 * activity's Handler. onResume sends the request with values held in NimApplication, and onDestroy
 * clears the active flag and sends a cancel. The static accessors expose the elapsed time, timer
 * text, active flag and handler to outside code holding the activity.
 */
package com.elronor.meimei.ui.qiuliao;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.elronor.meimei.ui.utils.HeadImageView;

import app.ui.toast.StatusBarUtils;
import app.chat.NimConfig;
import app.net.callback.ApiClient;
import app.request.RequestCloseClickListener;
import app.request.RequestErrorCallback;
import app.request.RequestStatusCallback;
import app.request.RequestTimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestChatNowActivity extends UI {
    public HeadImageView avatarView;
    public TextView timeText;
    public Handler handler = new Handler();
    /**
     * Set true in initView and false in onDestroy; it can be read from outside through isActive.
     */
    public boolean active = false;
    public long elapsedTime = 0;

    public static void setElapsedTime(RequestChatNowActivity a, long time) { a.elapsedTime = time; }
    public static long getElapsedTime(RequestChatNowActivity a) { return a.elapsedTime; }
    public static TextView getTimeText(RequestChatNowActivity a) { return a.timeText; }
    public static boolean isActive(RequestChatNowActivity a) { return a.active; }
    public static Handler getHandler(RequestChatNowActivity a) { return a.handler; }

    public final void initView() {
        avatarView = (HeadImageView) findViewById(R.id.iv_icon);
        avatarView.loadBuddyAvatar(NimConfig.getAccount());
        timeText = (TextView) findViewById(R.id.tv_female_god_time);
        timeText.setText("00:00");
        active = true;
        // A delay of 0 queues the first run on the main looper instead of running it inline.
        // timerTask is a field initialiser, so it is already built when initView runs from
        // onCreate.
        handler.postDelayed(timerTask, 0);
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setRightButtonClickListener(new RequestCloseClickListener(this));
    }

    public Runnable timerTask = new RequestTimerTask(this);

    public final void endCall() {
        ApiClient.cancelAskChat(new JSONObject(), new RequestErrorCallback(this));
    }

    public final void requestChat() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", NimApplication.request_type);
            jsonObject.put("is_featured", NimApplication.is_featured);
            // If a put throws, the later keys are skipped and the request is still sent with
            // whatever was added.
            jsonObject.put("number", NimApplication.request_money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.releaseAskChat(jsonObject, new RequestStatusCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_chat_now);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to this screen sends the request
        // again.
        requestChat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
        endCall();
    }
}
