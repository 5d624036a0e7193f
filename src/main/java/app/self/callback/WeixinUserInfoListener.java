/*
 * Receives the WEIXIN profile and completes one of two bindings on SettingBoyActivity. When the
 * activity's bind-pay flag is set it binds the withdrawal account; otherwise it binds the ordinary
 * WEIXIN account setting.
 */
package app.self.callback;

import android.widget.Toast;

import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.ui.toast.ToastUtils;

public class WeixinUserInfoListener implements UMAuthListener {

    public final SettingBoyActivity activity;

    public WeixinUserInfoListener(SettingBoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
        // Builds JSON text from the profile map by joining strings. Values are inserted unescaped,
        // and a missing key appends null as the text "null", so an absent unionid gives
        // "unionid":"null".
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"openid\":\"");
        builder.append(map.get("openid"));
        builder.append("\",");
        builder.append("\"nickname\":\"");
        builder.append(map.get("screen_name"));
        builder.append("\",");
        builder.append("\"sex\":\"");
        builder.append(map.get("gender"));
        builder.append("\",");
        builder.append("\"province\":\"");
        builder.append(map.get("province"));
        builder.append("\",");
        builder.append("\"city\":\"");
        builder.append(map.get("city"));
        builder.append("\",");
        builder.append("\"country\":\"");
        builder.append(map.get("country"));
        builder.append("\",");
        builder.append("\"headimgur\":\"");
        builder.append(map.get("profile_image_url"));
        builder.append("\",");
        // privilege is always written as an empty array.
        builder.append("\"privilege\":");
        builder.append("[]");
        builder.append(",");
        builder.append("\"unionid\":\"");
        builder.append(map.get("unionid"));
        builder.append("\"");
        builder.append("}");

        // The flag is cleared before the bind call, so the next profile result goes to the
        // ordinary binding unless the activity sets the flag again.
        if (SettingBoyActivity.isBindWxPay(activity)) {
            SettingBoyActivity.setBindWxPay(activity, false);
            SettingBoyActivity.callBindWeixinPay(activity, map.get("openid"), map.get("screen_name"));
        } else {
            // Binds using screen_name as the weixin value, and the success toast appears right
            // after callUpdateSetting returns.
            SettingBoyActivity.callUpdateSetting(activity, "weixin", map.get("screen_name"));
            ToastUtils.showToast("绑定成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity, "取消获取用户信息", Toast.LENGTH_SHORT).show();
    }
}
