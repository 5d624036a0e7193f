/*
 * Fills the profile form from the app server's user-info reply. A result other than 1 logs the
 * user out. Otherwise, the nickname and avatar from data.userinfo go into the form, the avatar is
 * sent as the IM AVATAR field, and the sex boxes follow NimApplication.sex. The sex boxes use that
 * app-wide value, not the reply.
 */
package app.login.info;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import app.net.callback.ResultCallback;
import app.ui.feedback.LogoutHelper;
import app.util.JsonUtil;

public class ProfileFillHandler implements ResultCallback {
    private final LoginInfoActivity activity;

    public ProfileFillHandler(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onSuccess(String str) {
        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        // msg is read but not used; if the key is missing, get returns null and this line throws.
        jsonObject.get("msg").getAsString();
        if (result != 1) {
            LogoutHelper.logout();
            return;
        }

        JsonObject data = jsonObject.get("data").getAsJsonObject();
        LoginInfoActivity.getNameEdit(activity).setText(
                JsonUtil.getString(data.get("userinfo").getAsJsonObject(), "nickname")
        );

        LoginInfoActivity.getAvatarImage(activity).loadAvatar(
                JsonUtil.getString(data.get("userinfo").getAsJsonObject(), "avatar")
        );

        // Only a non-empty avatar replaces the stored path, so an empty one keeps the current
        // path. The image loader above and the IM update below still receive the empty value.
        if (!JsonUtil.getString(data.get("userinfo").getAsJsonObject(), "avatar").equals("")) {
            LoginInfoActivity.setAvatarPath(activity,
                    JsonUtil.getString(data.get("userinfo").getAsJsonObject(), "avatar")
            );
        }

        // The result of this update is discarded by NoOpRequestCallback.
        JsonUtil.updateUserInfo(
                UserInfoFieldEnum.AVATAR,
                JsonUtil.getString(data.get("userinfo").getAsJsonObject(), "avatar"),
                new NoOpRequestCallback(this)
        );
        // sex 0 (male) checks the boy box and sex 1 (female, as ThirdPartyAuthListener sets it)
        // checks the girl box. Any other value leaves both boxes unchanged.
        if (NimApplication.sex == 0) {
            LoginInfoActivity.getBoyBox(activity).setChecked(true);
            LoginInfoActivity.getGirlBox(activity).setChecked(false);
            return;
        }

        if (NimApplication.sex == 1) {
            LoginInfoActivity.getBoyBox(activity).setChecked(false);
            LoginInfoActivity.getGirlBox(activity).setChecked(true);
        }
    }

    @Override
    public void onFailed(Exception exc) {
    }
}
