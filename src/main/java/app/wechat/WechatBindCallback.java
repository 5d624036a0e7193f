package app.wechat;

import com.elronor.meimei.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

/**
 * Reply to sending the WeChat auth code for the withdraw account: shows the outcome, then closes
 * the WeChat callback screen either way.
 */
public class WechatBindCallback implements ResultCallback {

    public final WXEntryActivity activity;

    public WechatBindCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject data = new JsonParser().parse(response).getAsJsonObject();
        int result = data.get("result").getAsInt();
        ToastUtils.showToast(result == 1 ? "微信提现账号绑定成功" : data.get("msg").getAsString());
        activity.finish();
    }

    @Override
    public void onFailed(Exception e) {
        activity.finish();
    }
}
