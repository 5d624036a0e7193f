/*
 * Parses the server reply to a blacklist toggle and updates the static blacklist flag and the
 * button label of UserInfoActivity to match. A failed request changes nothing.
 */
package app.userinfo;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BlacklistToggleCallback implements ResultCallback {
    public final UserInfoActivity activity;

    public BlacklistToggleCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {

        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        int result = obj.get("result").getAsInt();
        String msg = obj.get("msg").getAsString();

        // Only result 1 clears the flag and offers adding again. Any other result shows the
        // server's msg and treats the user as still blacklisted.
        if (result == 1) {
            // 成功取消黑名单
            ToastUtils.showToast("取消黑名单成功");
            UserInfoActivity.setBlacklisted(false);
            UserInfoActivity.getBlacklistBtn(activity).setText("加入黑名单");
        } else {
            ToastUtils.showToast(msg);

            UserInfoActivity.setBlacklisted(true);
            UserInfoActivity.getBlacklistBtn(activity).setText("取消黑名单");
        }

    }

    @Override
    public void onFailed(Exception e) {

    }
}
