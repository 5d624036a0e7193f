/*
 * Parses the login reply on the welcome screen. When result is 1 it tags the device in JPush with
 * the account id, stores the app token in preferences and on NimApplication, and starts the IM
 * login with WelcomeImLoginCallback, keeping its future on the activity. Any other result shows
 * the server message if one can be read.
 */
package d.c.c.ui.listeners;

import cn.jpush.android.api.JPushInterface;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.net.callback.ResultCallback;
import app.core.state.PreferenceHelper;

import java.util.HashSet;
import java.util.Set;

public class WelcomeLoginResponseCallback implements ResultCallback {
    public final WelcomeActivity activity;

    public WelcomeLoginResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        // A missing or non-numeric "result" leaves status at 0, so the reply is treated as a failure
        // and its message is shown.
        int status = 0;
        try {
            status = result.get("result").getAsInt();
        } catch (Exception e) {

        }
        if (1 == status) {
            String imToken = result.get("imtoken").getAsString();
            String account = result.get("accid").getAsString();

            Set<String> set = new HashSet<String>();
            set.add(account);
            // 调用JPush api设置Tag
            JPushInterface.setTags(activity, set, null);
            String aToken = result.get("token").getAsString();
            int isNeed = result.get("is_need").getAsInt();
            // is_need and is_bind_mobile are read as ints, and both travel to
            // WelcomeImLoginCallback for the later status fetch.
            int isBindMobile = result.get("is_bind_mobile").getAsInt();
            PreferenceHelper.getInstance(activity).putString("apptoken", aToken);
            NimApplication.appToken = aToken;

            WelcomeActivity.setLoginFuture(activity, NimUIKit.login(new LoginInfo(account, imToken), new WelcomeImLoginCallback(this, account, imToken, isNeed, isBindMobile)));
        } else {
            // A missing or non-string msg is swallowed, so such a failure shows nothing.
            try {
                String msg = result.get("msg").getAsString();
                ToastHelper.showToast(activity, msg);
            }catch (Exception e){

            }
        }
    }

    /**
     * Network failures are ignored with no toast, unlike the login screen's handler.
     */
    @Override
    public void onFailed(Exception e) {
        // nothing to do
    }
}
