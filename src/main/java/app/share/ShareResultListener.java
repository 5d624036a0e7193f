/*
 * Share-result listener for the social share SDK. Success, error and cancel each show their own
 * toast and then finish StartShareActivity, so the screen closes after each of these outcomes.
 * onStart does nothing.
 */
package app.share;

import com.elronor.meimei.ui.share.StartShareActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.toast.ToastUtils;

public class ShareResultListener implements UMShareListener {

    public final StartShareActivity activity;
    public ShareResultListener(StartShareActivity activity){
        this.activity=activity;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享成功啦");
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showToast("分享失败啦");
        activity.finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showToast("分享取消了");
        activity.finish();
    }
}
