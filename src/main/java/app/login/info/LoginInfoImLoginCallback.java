/*
 * Receives the result of the IM login for one account and password. On success it records the
 * account, tags the push client with it, saves the credentials and sets up notifications. It also
 * schedules a delayed runnable, fetches account info and resets the logout preference. On an
 * exception or a failure it blanks the stored account and shows a toast. Every path clears the
 * activity's pending login future.
 */
package app.login.info;

import cn.jpush.android.api.JPushInterface;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashSet;
import java.util.Set;

import app.ui.toast.ToastUtils;
import app.chat.NimConfig;
import app.core.state.PreferenceHelper;

public class LoginInfoImLoginCallback implements RequestCallback<LoginInfo> {
  public final LoginResultHandler owner;
  public final String account;
  public final String password;

  public LoginInfoImLoginCallback(LoginResultHandler owner, String account, String password) {
    this.owner = owner;
    this.account = account;
    this.password = password;
  }

  @Override
  public void onSuccess(LoginInfo param) {
    AbsNimLog.i(LoginInfoActivity.getLogTag(owner.activity), "login success");
    NimConfig.setAccount(account);
    // The push tags are a one-element set holding the account. Passing null as the callback means
    // the result of setting tags is not observed.
    Set<String> set = new HashSet<>();
    set.add(account);
    JPushInterface.setTags(owner.activity, set, null);
    LoginInfoActivity.runSaveCredentials(owner.activity, account, password);
    LoginInfoActivity.runSetupNotification(owner.activity);
    // LoginRunnable runs on the activity's handler 5000 ms, that is five seconds, after the login
    // succeeds.
    LoginInfoActivity.peekHandler(owner.activity).postDelayed(new LoginRunnable(this), 5000);
    LoginInfoActivity.runFetchAccountInfo(owner.activity, account);
    // Resets the "logout" preference to 0 once the login has succeeded.
    PreferenceHelper.getInstance(NimApplication.context).putInt("logout", 0);
    LoginInfoActivity.runClearLoginFuture(owner.activity);
  }

  @Override
  public void onException(Throwable throwable) {
    NimConfig.setAccount("");
    ToastUtils.showToastResId(R.string.login_exception);
    LoginInfoActivity.runClearLoginFuture(owner.activity);
  }

  @Override
  public void onFailed(int code) {
    NimConfig.setAccount("");
    LoginInfoActivity.runClearLoginFuture(owner.activity);
    // The failure code from the login service is appended to the toast text so the user can see
    // it.
    ToastUtils.showToast("登录失败: " + code);
  }
}
