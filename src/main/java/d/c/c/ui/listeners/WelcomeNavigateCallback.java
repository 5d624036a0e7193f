/*
 * Handles the post-login reply on the welcome screen. When result is 1 it stores the data object
 * on the activity, sets the girl, VIP and goddess flags in AppState and preferences, and
 * broadcasts an update action. It then opens either LoginInfoActivity, carrying the bind-mobile
 * flag, or NavigationActivity, and finishes. Any other result logs out.
 */
package d.c.c.ui.listeners;

import android.content.Intent;

import com.elronor.meimei.main.activity.WelcomeActivity;
import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.feedback.LogoutHelper;
import app.net.callback.ResultCallback;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;

public class WelcomeNavigateCallback implements ResultCallback{
    public final WelcomeActivity activity;
    public final int target;
    /**
     * Forwarded only on the target 1 path, as the isNeedBindMobile int extra.
     */
    public final int isNeedBindMobile;

    public WelcomeNavigateCallback(WelcomeActivity activity, int target,int isNeedBindMobile) {
        this.activity = activity;
        this.target = target;
        this.isNeedBindMobile = isNeedBindMobile;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int status = result.get("result").getAsInt();
        result.get("msg").getAsString();
        if (1 == status) {
            WelcomeActivity.setExtraJson(activity, result.get("data").getAsJsonObject());
            try {
                AppState.isGirl = "o".equals(WelcomeActivity.getExtraJson(activity)
                        .get("userinfo").getAsJsonObject().get("sex").getAsString());
                // Matches are exact strings: is_vip "1" sets isVip, while "0" or "01" leaves it
                // false.
                AppState.isVip = "1".equals(WelcomeActivity.getExtraJson(activity).get("is_vip").getAsString());
                AppState.isGoddess = "2".equals(WelcomeActivity.getExtraJson(activity).get("is_goddess").getAsString());
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GIRL", AppState.isGirl);
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_GOD", AppState.isGoddess);
                PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("LOGIN_IS_VIP", AppState.isVip);
                activity.sendBroadcast(new Intent("cc.hctec.update_sdk_call"));
                if (target == 1) {//登录信息没填写
                    Intent intent = new Intent();
                    intent.putExtra("isNeedBindMobile",isNeedBindMobile);
                    LoginInfoActivity.start(activity, intent);
                } else {//到首页
                    NavigationActivity.start(activity, null);
                }
                activity.finish();
            } catch (Exception e) {
                LoginInfoActivity.start(activity, null);
                activity.finish();
            }
        }else{
            // Any result other than 1 runs LogoutHelper.logout, with no message shown.
            LogoutHelper.logout();
        }
    }

    @Override
    public void onFailed(Exception e) {
        // nothing to do
    }
}
