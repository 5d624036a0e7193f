/*
 * Handler that, on any message, first writes false to the is_video_gift preference and then
 * finishes the activity in the static TranslucentThemeActiviy.mContext.
 */
package app.core.state;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import app.core.state.PreferenceHelper;

/**
 * 关闭礼物页面的处理函数
 */
public class GiftCloseHandler extends Handler {
    public final TranslucentThemeActiviy activity;

    public GiftCloseHandler(TranslucentThemeActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives while mContext is null writes nothing and finishes nothing.
        if (TranslucentThemeActiviy.mContext != null) {
            PreferenceHelper.getInstance(TranslucentThemeActiviy.mContext).putBoolean("is_video_gift",false);
            ((Activity) TranslucentThemeActiviy.mContext).finish();
        }
    }
}
