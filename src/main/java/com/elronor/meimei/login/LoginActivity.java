/*
 * Runs a phone-number and SMS-code login screen: onCreate requests permissions, shows a kick-out
 * notice if the launch intent asks for one, and wires the code and submit buttons to listener
 * objects that receive this activity. Those listeners, and the network callbacks passed to
 * ApiClient, call back into the activity through the public static accessors and helpers, which
 * read or write its fields (accid, loginResult, loginRequest). A login goes requestLogin, then
 * LoginResponseCallback, and later fetchUserInfo, whose NavigateAfterLoginCallback takes over.
 * CodeTimer locks the code button for 60 seconds after a request, and onDestroy cancels it.
 */
package com.elronor.meimei.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.google.gson.JsonObject;
import com.elronor.meimei.ui.UI;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.ui.toast.StatusBarUtils;
import app.chat.NimConfig;
import app.core.chat.session.cache.FeatureFlags;
import app.core.chat.session.cache.ImSession;
import app.ui.feedback.GetCodeClickListener;
import app.ui.feedback.VerCodeClickListener;
import app.ui.feedback.MsgResponseCallback;
import app.ui.feedback.LoginResponseCallback;
import app.ui.feedback.NavigateAfterLoginCallback;
import app.net.callback.ApiClient;
import app.core.state.DeviceInfoUtil;
import app.core.state.PreferenceHelper;
import app.core.state.ProgressDialogHelper;
import ui.progress.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends UI implements View.OnKeyListener {

    public static final String TAG = "LoginActivity";
    public static String getTag() { return TAG; }

    // 请求CODE
    public final int permissionRequestCode = 110;

    // 界面控件 手机号 密码 登录 获取验证码
    public TextView phoneEdit, passwordEdit, submitBtn, codeButton;
    /**
     * Static accessors like this one let the listener and callback objects built with this
     * activity reach its fields without holding named references.
     */
    public static TextView getPhoneEdit(LoginActivity a) { return a.phoneEdit; }
    public static TextView getCodeEdit(LoginActivity a) { return a.passwordEdit; }
    public String accid;
    public static void setAccid(LoginActivity a, String accid) { a.accid = accid; }
    public JsonObject loginResult;
    public static JsonObject getExtraJson(LoginActivity a) { return a.loginResult; }
    public static void setExtraJson(LoginActivity a, JsonObject json) { a.loginResult = json; }

    /**
     * Neither flag is read or written in this class.
     */
    public boolean isSubmitting = false;

    public boolean isLoggingIn = false;

    public AbortableFuture<LoginInfo> loginRequest;
    public static AbortableFuture<LoginInfo> getLoginFuture(LoginActivity a) { return a.loginRequest; }
    public static void setLoginFuture(LoginActivity a, AbortableFuture<LoginInfo> f) { a.loginRequest = f; }

    public CodeTimer codeTimer;
    public static CodeTimer getCodeCountdown(LoginActivity a) { return a.codeTimer; }

    public LoadingDialog progressDialog;
    public static LoadingDialog getLoadingDialog(LoginActivity a) { return a.progressDialog; }
    public static Handler getActivityHandler(LoginActivity a) { return a.getHandler(); }

    // 需要申请的权限
    public String[] permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CALL_PHONE",
            "android.permission.READ_LOGS",
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.SET_DEBUG_APP",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.GET_ACCOUNTS",
            "android.permission.WRITE_APN_SETTINGS",
    };

    /**
     * 是否显示App左上角能够点击返回
     */
    @Override
    public boolean displayHomeAsUpEnabled() {
        return false;
    }

    /**
     *  定义倒计时器，在倒计时的时候，获取验证码按钮禁止点击。
     */
    public class CodeTimer extends CountDownTimer {
        /**
         * Built once in initViews as 60000 ms total with a tick every 1000 ms.
         */
        public CodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时过程中调用
         */
        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setClickable(false);
            // Integer division truncates the remaining time, e.g. 59400 ms shows "59秒后重发" and
            // 58999 ms shows "58秒后重发".
            codeButton.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        /**
         * 倒计时完成时被调用
         */
        @Override
        public void onFinish(){
            codeButton.setText("获取验证码");
            // Restores the label and makes the button clickable again, undoing what onTick set.
            codeButton.setClickable(true);
        }
    }

    /**
     * 非UI层启动LoginActivity的方法
     */
    public static void start(Context context) {
        // Plain launches are not kick-outs, so onParseIntent shows no dialog.
        start(context, false);
    }

    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);

        // 复用已有实例，并清除其上的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Read back by onParseIntent; false or missing means no kick-out dialog.
        intent.putExtra("KICK_OUT", kickOut);
        context.startActivity(intent);
    }

    /**
     * 添加注册右上角API
     *
     * @param activity       显示注册
     * @param resId          文本注册
     * @return btn on the titlebar.  返回在标题栏上的按钮。
     */
    public TextView addRegisterRightTopBtn(UI activity, int resId) {
        // The text comes from the passed activity's resources, but the view is looked up in this
        // activity's own layout.
        String resStrVaule = activity.getResources().getString(resId);
        TextView mSubmitTextView =(TextView)findView(R.id.action_bar_right_clickable_textview);
        mSubmitTextView.setText(resStrVaule);
        mSubmitTextView.setBackgroundResource(R.drawable.register_right_top_btn_selector);
        mSubmitTextView.setPadding(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
        return mSubmitTextView;
    }

    /**
     * 获得手机号
     */
    public final String getPhoneText() {
        // Lower-casing leaves digits unchanged; only letters typed into the field are affected.
        return phoneEdit.getEditableText().toString().toLowerCase();
    }

    /**
     * 初始化视图，手机号输入框，验证码输入框，登录按钮，验证码获取按钮
     */
    public final void initViews() {
        ((CommonTitle)findViewById(R.id.common_title)).setBackButtonClickListener(view -> finish());
        passwordEdit = (TextView)findViewById(R.id.pwdEdt);
        phoneEdit = (TextView)findViewById(R.id.phoneEdt);
        submitBtn = (TextView)findViewById(R.id.submit);
        codeButton = (TextView)findViewById(R.id.codeBtn);
        // 1 * 60 * 1000 = 60000 ms, so the code button stays locked for one minute after each
        // start.
        codeTimer = new CodeTimer(1 * 60 * 1000, 1000);
        // Each listener holds this activity and works through the static accessors above.
        codeButton.setOnClickListener(new VerCodeClickListener(this));
        submitBtn.setOnClickListener(new GetCodeClickListener(this));
    }

    /**
     * 通知栏显示配置
     */
    public static void updateNotificationConfig(LoginActivity a) { a.updateNotificationConfig(); }
    public final void updateNotificationConfig() {
        // Both the on/off switch and the bar configuration come from FeatureFlags, so this must
        // run after those settings are stored.
        NIMClient.toggleNotification(FeatureFlags.isNotificationEnabled());

        StatusBarNotificationConfig notificationConfig = FeatureFlags.getStatusBarConfig();
        if (notificationConfig == null) {
            // With no saved configuration, the default from NimConfig is used and written back, so
            // later calls reuse the same object.
            notificationConfig = NimConfig.getNotificationConfig();
            FeatureFlags.setStatusBarConfig(notificationConfig);
        }

        NIMClient.updateStatusBarNotificationConfig(notificationConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));

        // 请求权限
        requestPermissions();

        // 先解析Intent 从不同入口进入的时候 处理的时候可以不同
        onParseIntent();
        // initViews must run before anything touches phoneEdit, passwordEdit, codeButton or
        // codeTimer, which stay null until then.
        initViews();
        // 记录当前上下文
        NimApplication.context = LoginActivity.this;

        // Created last, so requestLogin calls progressDialog.show() only after onCreate has
        // finished.
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void onDestroy() {
        if (codeTimer != null) {
            // Stops pending ticks, which would otherwise keep updating codeButton after the
            // activity is gone.
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    public final void onParseIntent() {

        // 判断是否 踢下线过来的
        boolean kickOut = getIntent().getBooleanExtra("KICK_OUT", false);
        // 如果不是踢下线的 则返回
        if (!kickOut) {
            return;
        }

        // 踢下线的情况
        int type = NIMClient.getService(AuthService.class).getKickedClientType();
        String client;
        switch (type) {
            case 4:
                client = "电脑端";
                break;
            case 16:
                client = "网页端";
                break;
            case 32:
                client = "服务端";
                break;
            case 64:
                client = "电脑端";
                break;
            default:
                client = "移动端";
                break;
        }
        // The label is inserted into the kickout_content format string, and the one-button dialog
        // is closed with the ok string.
        EasyAlertDialogHelper.showOneButtonDiolag(LoginActivity.this, getString(R.string.kickout_notify),
                String.format(getString(R.string.kickout_content), client),
                getString(R.string.ok), true, null);
    }

    /**
     * 处理权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission matches requestCode against the annotated methods and calls
        // onBasicPermissionSuccess or onBasicPermissionFailed.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 登录
     */
    public static void sendCode(LoginActivity a) { a.login(); }
    public final void login() {
        // The phone is lower-cased by getPhoneText, but the code field is sent exactly as typed,
        // without trimming.
        requestLogin(getPhoneText(), passwordEdit.getText().toString());
    }

    /**
     * 重置登录请求并关闭进度框
     */
    public static void dismissLoading(LoginActivity a) { a.cancelLogin(); }
    public final void cancelLogin() {
        loginRequest = null;
        // Closes the dialog held by ProgressDialogHelper, not the progressDialog field shown by
        // requestLogin.
        ProgressDialogHelper.dismiss();
    }

    /**
     * 申请授权
     */
    public final void requestPermissions() {
        // 申请的权限
        MPermission.with(LoginActivity.this)
                .setRequestCode(permissionRequestCode)
                .permissions(permissions)
                .request();
    }

    // 获取验证码
    public void requestVerCode(String phone) {
        // Sends the SMS request at once; this method does not check isPhoneValid or start
        // codeTimer.
        sendVerCodeRequest(phone);
    }

    @OnMPermissionGranted(110)
    public void onBasicPermissionSuccess(){
    }

    /**
     * One method handles both a denial and a permanent "never ask again".
     */
    @OnMPermissionDenied(110)
    @OnMPermissionNeverAskAgain(110)
    public void onBasicPermissionFailed(){
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false leaves every key event for the view's default handling.
        return false;
    }

    /**
     * 登录REQ
     */
    public final void requestLogin(String phone, String code) {
        // 获取JSON对象模型
        JSONObject body = new JSONObject();
        try {
            // 完善JSON
            body.putOpt("mobile", phone);
            body.putOpt("code", code);
            body.putOpt("os", "android");
            body.putOpt("imei", DeviceInfoUtil.getImei(this));
            body.putOpt("imsi", DeviceInfoUtil.getImsi(this));
            body.putOpt("device", DeviceInfoUtil.getDeviceModel());
            body.putOpt("os_version", DeviceInfoUtil.getOsVersion());
            body.putOpt("app_version", DeviceInfoUtil.getAppVersion(this));
            body.putOpt("channel", "4");
        } catch (JSONException e) {
            // On a JSON error the request is still sent with whatever fields were added before the
            // failure.
            e.printStackTrace();
        }

        // loading show
        progressDialog.show();

        // 登录请求
        ApiClient.userLogin(body, new LoginResponseCallback(this));
    }

    /**
     * 请求获取用户信息
     */
    public final void fetchUserInfo(final int isVerified) {
        // 请求参数
        JSONObject body = new JSONObject();
        try {
            // With put, a null accid stores no key at all, so accid should be set through setAccid
            // before this call.
            body.put("accid", accid);
            body.put("page", "1");
            body.put("page_size", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both flags are reset to false before the request, so stale values from an earlier
        // account are not kept if the user-info reply never arrives.
        PreferenceHelper.getInstance(getApplicationContext()).putBoolean("LOGIN_IS_GOD", false);
        PreferenceHelper.getInstance(getApplicationContext()).putBoolean("LOGIN_IS_VIP", false);

        // isVerified is not used here; it is handed on to NavigateAfterLoginCallback.
        ApiClient.userInfo(body, new NavigateAfterLoginCallback(this, isVerified));
    }

    /**
     * 发送验证码
     */
    public final void sendVerCodeRequest(String phone) {
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", phone);
            // "login" marks the code as requested for signing in.
            body.put("type", "login");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.sendSms(body, new MsgResponseCallback(this));
    }
    /**
     * 检测手机号码合法性
     */
    public static boolean isPhoneValid(LoginActivity a) { return a.isPhoneValid(); }
    public final boolean isPhoneValid() {
        // Only emptiness and length are checked after trimming: "1380013800" (10 chars) is
        // rejected, while any 11 or more characters pass, letters included.
        String phone = phoneEdit.getText().toString().trim();


        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.length() < 11) {
            Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 保存账号
     */
    public static void saveAccount(LoginActivity a, String account, String token) { a.saveAccount(account, token); }
    public final void saveAccount(String account, String token) {
        // Account and token are written separately to ImSession; nothing here checks either for
        // null.
        ImSession.setAccount(account);
        ImSession.setToken(token);
    }

}
