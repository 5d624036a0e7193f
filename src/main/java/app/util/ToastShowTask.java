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


        // The previous toast is cleared before the new one is stored in ToastHelper2.
        ToastHelper2.clearToast();
        ToastHelper2.setToast(ToastHelper2.ToastMaker.make(Utils.getApp(), message, duration));

        // The toast view must contain a TextView with id android.R.id.message, because color and
        // size are applied to it.
        TextView msgView = (TextView) ToastHelper2.getToast().getView().findViewById(android.R.id.message);

        // 设置消息的颜色
        if (ToastHelper2.getTextColor() != -0x1000001) {
            msgView.setTextColor(ToastHelper2.getTextColor());
        }

        // 设置消息大小
        if (ToastHelper2.getTextSize() != -1) {
            msgView.setTextSize(ToastHelper2.getTextSize());
        }

        // 设置位置
        if (ToastHelper2.getGravity() != -1
                || ToastHelper2.getXOffset() != -1
                || ToastHelper2.getYOffset() != -1) {
            // If any one of the three values is set, all three are applied, so an unset one is
            // passed through as -1.
            ToastHelper2.getToast().setGravity(ToastHelper2.getGravity(), ToastHelper2.getXOffset(), ToastHelper2.getYOffset());
        }

        ToastHelper2.setMessageView(msgView);
        ToastHelper2.getToast().show();

    }
}
