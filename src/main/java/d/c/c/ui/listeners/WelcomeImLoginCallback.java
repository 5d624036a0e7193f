/*
 * Handles the IM login started from the welcome screen by WelcomeLoginResponseCallback. On success
 * it records the account, tags the device in JPush, saves account and token, refreshes
 * notification settings, and schedules WelcomeLoginTask five seconds later. It then fetches user
 * status with the two server flags and clears the logout preference. Every outcome clears the
 * activity's login state.
 */
package d.c.c.ui.listeners;

import cn.jpush.android.api.JPushInterface;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.main.activity.WelcomeActivity;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.chat.NimConfig;
import app.core.state.PreferenceHelper;
import app.ui.toast.ToastUtils;

import java.util.HashSet;
import java.util.Set;

public class WelcomeImLoginCallback implements RequestCallback<LoginInfo> {

    public final WelcomeLoginResponseCallback owner;
    public final String account;
    public final String token;
    public final int isNeed;
    /**
     * Taken from is_bind_mobile in the server reply and passed with isNeed to
     * invokeFetchUserStatus.
     */
    public final int isBindMobile;

    public WelcomeImLoginCallback(WelcomeLoginResponseCallback activityOwner, String account, String token, int isNeed, int isBindMobile) {
        owner = activityOwner;
        this.account = account;
        this.token = token;
        this.isNeed = isNeed;
        this.isBindMobile = isBindMobile;
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        AbsNimLog.i("WelcomeActivity", "login success");
        NimConfig.setAccount(account);
        Set<String> set = new HashSet<String>();
        set.add(account);
        // 调用JPush api设置Tag
        JPushInterface.setTags(owner.activity, set, null);
        WelcomeActivity.invokeSaveAccount(owner.activity, account, token);

        WelcomeActivity.invokeUpdateNotificationConfig(owner.activity);

        // log in to the IM service again after a delay
        WelcomeActivity.getActivityHandler(owner.activity).postDelayed(new WelcomeLoginTask(this), 5000);
        // 记录这次登录的帐号
        WelcomeActivity.setAccid(owner.activity, account);
        WelcomeActivity.invokeFetchUserStatus(owner.activity, isNeed, isBindMobile);

        PreferenceHelper.getInstance(NimApplication.context).putInt("logout", 0);
        // Clearing the login state comes last, after the delayed login has been scheduled and the
        // status fetch started.
        WelcomeActivity.invokeClearLoginState(owner.activity);
    }

    @Override
    public void onFailed(int code) {
        WelcomeActivity.invokeClearLoginState(owner.activity);
        // Unlike ImLoginCallback, the numeric code is appended to the toast for every failure.
        ToastUtils.showToast("登录失败: " + code);
    }

    @Override
    public void onException(Throwable exception) {
        ToastUtils.showToastResId(R.string.login_exception);
        WelcomeActivity.invokeClearLoginState(owner.activity);
    }
}
