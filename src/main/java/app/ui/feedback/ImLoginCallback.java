/*
 * Handles the result of the IM login started by LoginResponseCallback. On success it records the
 * account, saves account and token on the activity, refreshes notification settings, schedules a
 * second login five seconds later through DelayedLoginTask, then loads the user's info. On failure
 * or exception it only hides the loading view and may show a toast.
 */
package app.ui.feedback;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.login.LoginActivity;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.NimConfig;
import app.core.state.PreferenceHelper;
import app.ui.toast.ToastUtils;

public class ImLoginCallback implements RequestCallback<LoginInfo> {

    public final LoginResponseCallback owner;
    public final String account;
    public final String token;
    /**
     * Taken from the server reply's is_need field and passed unchanged to fetchUserInfo.
     */
    public final int isNeed;

    public ImLoginCallback(LoginResponseCallback activityOwner, String account, String token, int isNeed) {
        owner = activityOwner;
        this.account = account;
        this.token = token;
        this.isNeed = isNeed;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        AbsNimLog.i(LoginActivity.getTag(), "login success");
        LoginActivity.dismissLoading(owner.activity);

        NimConfig.setAccount(account);
        LoginActivity.saveAccount(owner.activity, account, token);

        LoginActivity.updateNotificationConfig(owner.activity);

        // log in to the IM service again after a delay
        LoginActivity.getActivityHandler(owner.activity).postDelayed(new DelayedLoginTask(this), 5000);
        LoginActivity.setAccid(owner.activity, account);
        owner.activity.fetchUserInfo(isNeed);
        // Clears the "logout" flag that LogoutHelper.logout sets to 1.
        PreferenceHelper.getInstance(NimApplication.context).putInt("logout", 0);
    }

    @Override
    public void onFailed(int code) {
        LoginActivity.dismissLoading(owner.activity);
        // Codes 404 and 302 end silently; any other code, for example 500, shows the generic
        // failure toast.
        if (code != 404 && code != 302) {
            ToastUtils.showToast("登录失败");
        }
    }

    @Override
    public void onException(Throwable exception) {
        ToastUtils.showToastResId(R.string.login_exception);
        LoginActivity.dismissLoading(owner.activity);
    }
}
