/*
 * Parses the server's login reply. When result is 1 it stores the app token in preferences and on
 * NimApplication, tags the device in JPush with the account id, then starts the IM login with
 * ImLoginCallback and keeps its future on the activity. The loading dialog is dismissed first, on
 * every reply and on network failure.
 */
package app.ui.feedback;

import cn.jpush.android.api.JPushInterface;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.NimConfig;
import app.net.callback.ResultCallback;
import app.core.state.PreferenceHelper;
import app.ui.toast.ToastUtils;

import java.util.HashSet;
import java.util.Set;

public class LoginResponseCallback implements ResultCallback {
    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LoginActivity.getLoadingDialog(activity).dismiss();
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        int status = result.get("result").getAsInt();
        String msg = result.get("msg").getAsString();
        // Result 0 shows the server message unless it is the one fixed message compared here; any
        // other result value shows nothing.
        if (1 == status) {
            String imToken = result.get("imtoken").getAsString();
            String account = result.get("accid").getAsString();
            String aToken = result.get("token").getAsString();
            int isNeed = result.get("is_need").getAsInt();

            NimConfig.setAccount(result.get("accid").getAsString());
            Set<String> set = new HashSet<String>();
            set.add(account);
            // 调用JPush api设置Tag
            JPushInterface.setTags(activity, set, null);

            PreferenceHelper.getInstance(activity).putString("apptoken", aToken);
            NimApplication.appToken = aToken;
            // The IM token, not the app token, goes to ImLoginCallback, which reuses it for the
            // delayed second login.
            LoginActivity.setLoginFuture(activity, NimUIKit.login(new LoginInfo(account, imToken), new ImLoginCallback(this, account, imToken, isNeed)));
        } else if (0 == status && !msg.equals("帐号未注册")) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showToast("登录失败");
        LoginActivity.getLoadingDialog(activity).dismiss();
    }
}
