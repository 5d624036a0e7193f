/*
 * Advances and shows the elapsed time on RequestChatNowActivity's clock, posting itself again on
 * the activity's handler while the activity is active.
 */
package app.request;

import com.elronor.meimei.ui.qiuliao.RequestChatNowActivity;
import com.netease.nim.avchatkit.common.util.TimeUtil;

public class RequestTimerTask implements Runnable {

    public final RequestChatNowActivity activity;

    public RequestTimerTask(RequestChatNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run adds 1000 ms, so after 65 runs the elapsed time is 65000 ms, which
        // TimeUtil.getFormatHMS formats for the label.
        RequestChatNowActivity.setElapsedTime(activity, RequestChatNowActivity.getElapsedTime(activity) + 1000L);

        RequestChatNowActivity.getTimeText(activity).setText(TimeUtil.getFormatHMS(RequestChatNowActivity.getElapsedTime(activity)));

        // tick again every second
        if (RequestChatNowActivity.isActive(activity)) {
            RequestChatNowActivity.getHandler(activity).postDelayed(this, 1000L);
        }
    }
}
