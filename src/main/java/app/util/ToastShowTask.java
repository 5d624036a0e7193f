/*
 * Builds and shows a toast when run, clearing the previous one and storing a new one from
 * ToastHolder.ToastMaker, made with the application context. The toast is then styled from
 * ToastHolder's color, size and position settings. Its message view is saved and the toast is
 * shown.
 */
package app.util;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

/**
 * toast显示任务
 */

public final class ToastShowTask implements Runnable {

    public final CharSequence message;
    public final int duration;

    public ToastShowTask(CharSequence message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @SuppressLint("ShowToast")
    @Override
    public void run() {


        // The previous toast is cleared before the new one is stored in ToastHolder.
        ToastHolder.clearToast();
        // Later lines read the toast back through ToastHolder.getToast, so it must be stored
        // before them.
        ToastHolder.setToast(ToastHolder.ToastMaker.make(Utils.getApp(), message, duration));

        TextView msgView = (TextView) ToastHolder.getToast().getView().findViewById(android.R.id.message);

        // 设置消息的颜色
        if (ToastHolder.getTextColor() != -0x1000001) {
            // Color is applied only when the stored value differs from the sentinel compared
            // above; size is skipped at -1.
            msgView.setTextColor(ToastHolder.getTextColor());
        }

        // 设置消息大小
        if (ToastHolder.getTextSize() != -1) {
            msgView.setTextSize(ToastHolder.getTextSize());
        }

        // 设置位置
        if (ToastHolder.getGravity() != -1
                || ToastHolder.getXOffset() != -1
                || ToastHolder.getYOffset() != -1) {
            // If any one of gravity or the offsets differs from -1, all three are passed together,
            // so a -1 left in another is applied as it stands.
            ToastHolder.getToast().setGravity(ToastHolder.getGravity(), ToastHolder.getXOffset(), ToastHolder.getYOffset());
        }

        ToastHolder.setMessageView(msgView);
        ToastHolder.getToast().show();

    }
}
