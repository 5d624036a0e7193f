/*
 * Second step of WEIXIN binding on SettingBoyActivity. Once authorization completes, it asks
 * UMShareAPI for the user's WEIXIN profile and passes the result to the activity's bind listener.
 * Errors and cancellation only show a toast.
 */
package app.self.callback;

import android.widget.Toast;

import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthListener implements UMAuthListener {
    public final SettingBoyActivity activity;

    public WeixinAuthListener(SettingBoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
        // The platform argument and the map are not read here; the profile request always targets
        // WEIXIN.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN,
                SettingBoyActivity.getWxBindListener(activity));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
        Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int i) {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();

    }
}
