/*
 * Handles the first stage of binding a WeChat account on SettingGirlActivity. After authorization
 * succeeds, it asks UMShareAPI for the WeChat user profile and hands the result to the listener
 * from getWxBindListener. Errors and cancellation only show toasts.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.toast.ToastUtils;

import java.util.Map;

public class WeixinAuthListenerGirl implements UMAuthListener {

    public final SettingGirlActivity activity;

    public WeixinAuthListenerGirl(SettingGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // The profile arrives through a second callback from getPlatformInfo, not from this
        // authorization result.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, SettingGirlActivity.getWxBindListener(activity));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        ToastUtils.showToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtils.showToast("授权取消");
    }
}
