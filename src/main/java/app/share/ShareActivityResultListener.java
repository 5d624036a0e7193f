/*
 * Closes the sharing screen once the share SDK reports how sharing ended. A result closes it
 * silently, while an error or a cancel first shows a short toast and then closes it. The start
 * callback does nothing, so the screen stays open while sharing is under way.
 */
package app.share;

import android.widget.Toast;

import com.elronor.meimei.ui.share.ShareActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareActivityResultListener implements UMShareListener {
    public final ShareActivity activity;

    public ShareActivityResultListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(activity, " 分享失败啦", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
