/*
 * Receives the WeChat profile after authorization and routes it on SettingGirlActivity. If the
 * activity's bind-pay flag is set, it clears the flag and passes the openid and nickname to
 * callBindWeixinPay. Otherwise it saves the nickname as the weixin setting and toasts. Errors and
 * cancellation only toast.
 */
package app.self.callback;

import android.util.Log;

import com.elronor.meimei.ui.self.SettingGirlActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.toast.ToastUtils;

import java.util.Map;

public class WeixinUserInfoListenerGirl implements UMAuthListener {

    public final SettingGirlActivity activity;

    public WeixinUserInfoListenerGirl(SettingGirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        String openId = map.get("openid");
        String nickname = map.get("screen_name");
        // This JSON-style string is built only for the debug log below; values are inserted as
        // they are, and a missing key shows as null.
        String info = "{";
        info += "\"openid\":\"" + map.get("openid") + "\"";
        info += ",\"nickname\":\"" + map.get("screen_name") + "\"";
        info += ",\"sex\":\"" + map.get("gender") + "\"";
        info += ",\"province\":\"" + map.get("province") + "\"";
        info += ",\"city\":\"" + map.get("city") + "\"";
        info += ",\"country\":\"" + map.get("country") + "\"";
        info += ",\"headimgur\":\"" + map.get("profile_image_url") + "\"";
        info += ",\"privilege\":[]";
        info += ",\"unionid\":\"" + map.get("unionid") + "\"}";
        Log.d("setting", info);

        // The flag is cleared before the bind call, so a later profile fetch without the flag set
        // takes the else branch and updates the weixin setting.
        if (SettingGirlActivity.isBindWxPay(activity)) {
            SettingGirlActivity.setBindWxPay(activity, false);
            SettingGirlActivity.callBindWeixinPay(activity, openId, nickname);
        } else {
            // The nickname, not the openid, is stored as the weixin value.
            SettingGirlActivity.callUpdateSetting(activity, "weixin", nickname);
            ToastUtils.showToast("绑定成功");
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastUtils.showToast("获取用户信息失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtils.showToast("取消获取用户信息");
    }
}
