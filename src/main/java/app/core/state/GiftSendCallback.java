/*
 * Handles the server reply to a gift request. On result 1 it tags the prepared IM message with the
 * award id and sends it. It then toasts success, broadcasts an update intent and finishes the
 * activity in static mContext. Any other result toasts the server's msg, and a failed request
 * toasts a fixed retry message.
 */
package app.core.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class GiftSendCallback implements ResultCallback {

    public final TranslucentThemeActiviy activity;
    public final String awardId;
    public final IMMessage message;

    public GiftSendCallback(TranslucentThemeActiviy activity, String awardId, IMMessage message) {
        this.activity = activity;
        this.awardId = awardId;
        this.message = message;
    }

    @Override
    public void onSuccess(String json) {
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (result == 1) {
            // The message is sent only after the server accepts the gift, and it carries award_id
            // as its remote extension.
            Map<String, Object> map = new HashMap<>();
            map.put("award_id", awardId);
            message.setRemoteExtension(map);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            ToastUtils.showToast("打赏成功");
            // The broadcast goes through the application context with the action
            // cc.hctec.update_message.
            activity.getApplicationContext().sendBroadcast(new Intent("cc.hctec.update_message"));
            // mContext is null-checked, so a missing context skips the finish instead of failing
            // the cast.
            Context mContext = TranslucentThemeActiviy.mContext;
            if (mContext != null) {
                ((Activity) mContext).finish();
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showToast("打赏失败，请稍后重试");
    }
}
