package app.self.callback;

import com.elronor.meimei.ui.self.SettingBoyActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WeixinWithdrawBindCallback implements ResultCallback {
    public final SettingBoyActivity activity;

    public WeixinWithdrawBindCallback(SettingBoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int resultValue = result.get("result").getAsInt();
        result.get("msg").getAsString();
        // Only result 1 reloads user info. The fixed success toast appears for every response that
        // parses.
        if (resultValue == 1) {
            SettingBoyActivity.reloadUserInfo(activity);
        }
        ToastUtils.showToast("微信提现账号绑定成功");
    }

    @Override
    public void onFailed(Exception e) {

    }
}
