/*
 * Serves as the launch and sign-in screen. It either routes straight to NavigationActivity,
 * sometimes carrying a tapped notification, FCM payload or call intent, or it reveals phone and
 * WeChat login buttons with a clickable agreement line. onCreate wires the buttons, requests
 * permissions and checks for updates, then either handles the intent at once through onIntent or
 * marks the activity initialized and leaves the first onResume to start a DelayedStartRunnable.
 * The static firstResume flag and NimApplication.isLogout are shared by all instances and choose
 * between those branches, while the public static invoke, get and set helpers reach instance
 * members by taking the activity as a parameter.
 */
package com.elronor.meimei.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.beans.common.AppInfoBean;
import com.elronor.meimei.login.LoginActivity;
import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.report.FreezeActivity;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.elronor.meimei.ui.UI;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.chat.NimConfig;
import app.core.chat.session.cache.FeatureFlags;
import app.core.chat.session.cache.ImSession;
import app.core.state.DeviceInfoUtil;
import app.core.state.PreferenceHelper;
import app.core.state.ProgressDialogHelper;
import app.core.chat.data.account.login.AutoLoginChecker;
import app.net.callback.ApiClient;
import app.ui.toast.AppInfoUtils;
import app.ui.toast.ToastUtils;
import d.c.c.ui.listeners.AppVersionCallback;
import d.c.c.ui.listeners.CancelUpdateListener;
import d.c.c.ui.listeners.ConfirmUpdateListener;
import d.c.c.ui.listeners.DelayedStartRunnable;
import d.c.c.ui.listeners.PrivacyPolicySpan;
import d.c.c.ui.listeners.ThirdPartyAuthListener;
import d.c.c.ui.listeners.UserAgreementSpan;
import d.c.c.ui.listeners.WelcomeLoginResponseCallback;
import d.c.c.ui.listeners.WelcomeNavigateCallback;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends UI {

    private static final String TAG = "WelcomeActivity";
    /**
     * Static, so it outlives a single instance: only the first onResume in the process sees true,
     * and onCreate uses it to tell a first entry from a later one.
     */
    public static boolean firstResume = true;
    /**
     * Set only through markInitialized in onCreate's first-entry or logout branch; when true,
     * onNewIntent stores the intent without acting on it, and the first onResume delays its
     * runnable by one second.
     */
    public boolean initialized = false;

    public final int basicPermissionRequestCode = 110;
    public LinearLayout phoneLoginLayout,wxLoginLayout;
    public TextView agreementText;
    public LinearLayout loginButtonLayout;

    /**
     * Receives the asynchronous result of the WeChat user-info request made in loginWithWechat.
     */
    public UMAuthListener authListener = new ThirdPartyAuthListener(this);

    public String accid;
    /**
     * Static form of assigning the field; fetchUserStatus later reads accid for its request body.
     */
    public static void setAccid(WelcomeActivity a, String accid) { a.accid = accid; }
    /**
     * Requested as one batch under basicPermissionRequestCode; the annotated handlers below are
     * empty, so the screen continues the same way whether or not any are granted.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS};

    /**
     * Holds a pending SDK login so it can be referenced later; clearLoginState drops the
     * reference.
     */
    public AbortableFuture<LoginInfo> loginFuture;
    public static AbortableFuture<LoginInfo> getLoginFuture(WelcomeActivity a) { return a.loginFuture; }
    public static void setLoginFuture(WelcomeActivity a, AbortableFuture<LoginInfo> f) { a.loginFuture = f; }

    public JsonObject extraJson;
    public static JsonObject getExtraJson(WelcomeActivity a) { return a.extraJson; }
    public static void setExtraJson(WelcomeActivity a, JsonObject json) { a.extraJson = json; }
    public static Handler getActivityHandler(WelcomeActivity a) { return a.getHandler(); }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes every finish, including the one in startNavigation,
        // close the screen without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 微信授权登陆
     */

    public final void loginWithWechat(){
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        if (mShareAPI.isInstall(this,SHARE_MEDIA.WEIXIN)){
            //如果安装了微信，强制触发用户信息获取
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(this).setShareConfig(config);

            // The profile result arrives later in authListener; this method itself returns at
            // once.
            mShareAPI.getPlatformInfo(WelcomeActivity.this, SHARE_MEDIA.WEIXIN, authListener);
        }else {
            Toast.makeText(this,"未安装微信客户端",Toast.LENGTH_SHORT).show();
        }
    }


    // 判断是否有缓存用户信息，有则直接返回true，无则false
    public final boolean hasLocalToken() {
        // 判断帐号是否存在
        String account = ImSession.getAccount();
        // 判断帐号token是否存在
        String token = ImSession.getToken();

        Log.i(TAG, "get local sdk token =" + token);
        // Both account and token must be non-empty; either one null or "" gives false.
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    /**
     * Despite its name, sends the package name, version code and channel to
     * ApiClient.checkAppUpdate, and AppVersionCallback receives the response; the request goes out
     * even if a put fails, with whatever fields were set.
     */
    public final void uploadDeviceInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("packageName",AppInfoUtils.getPackageName());
            object.put("code",AppInfoUtils.getVersionCode());
            object.put("channel",AppInfoUtils.getChannel());

        }catch (Exception e){

        }
        ApiClient.checkAppUpdate(object,new AppVersionCallback(this));
    }

    public static void invokeUpdateNotificationConfig(WelcomeActivity a) { a.updateNotificationConfig(); }
    public final void updateNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(FeatureFlags.isNotificationEnabled());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = FeatureFlags.getStatusBarConfig();
        // The first call finds no stored config, takes NimConfig's default and stores it in
        // FeatureFlags, so later calls reuse that object.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = NimConfig.getNotificationConfig();
            FeatureFlags.setStatusBarConfig(statusBarNotificationConfig);
        }

        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    public static void invokeClearLoginState(WelcomeActivity a) { a.clearLoginState(); }
    public final void clearLoginState() {
        // Forgets the pending login reference and hides any progress dialog; it does not abort the
        // future.
        loginFuture = null;
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        phoneLoginLayout =  findViewById(R.id.layPhoneLogin);
        phoneLoginLayout.setOnClickListener(v -> {
            LoginActivity.start(this);
        });

        wxLoginLayout = findViewById(R.id.layWxLogin);
        wxLoginLayout.setOnClickListener(v -> {
            loginWithWechat();
        });

        agreementText = findViewById(R.id.tv_agreement);
        loginButtonLayout = findViewById(R.id.lay_login_button);

        // Without a network the method returns here, so no permissions are requested, no intent is
        // handled, initialized stays false and the update checks are skipped; the first onResume
        // then runs its runnable immediately.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtils.showToastResId(R.string.network_is_not_available);
            return;
        }
        requestPermissions();

        NimConfig.setMainTaskLaunching(true);

        // A restored activity gets an empty intent instead of its old one, so onIntent finds none
        // of the notification extras and falls through to plain navigation.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        // Later entries that did not come from a logout handle the intent now; the first entry, or
        // any entry after logout, defers to onResume, and a logout entry also shows the login
        // buttons straight away.
        if (!firstResume && !NimApplication.isLogout) {
            // 非第一次进入欢迎界面，直接处理Intent
            onIntent();
        } else {
            if(NimApplication.isLogout){
                showLoginButton();
            }
            // Cleared here so the next creation of this screen is treated as a normal later entry
            // again.
            NimApplication.isLogout = false;
            markInitialized();
        }
        // Stores this activity in a static application field; Beta.checkUpgrade then runs the
        // Bugly upgrade check in addition to the server check made in uploadDeviceInfo.
        NimApplication.context = this;
        Beta.checkUpgrade(false,true);
        uploadDeviceInfo();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        NimConfig.setMainTaskLaunching(false);
    }

    public final void onIntent() {
        AbsNimLog.i(TAG, "onIntent...");
        // With no account cached in NimConfig, AutoLoginChecker.tryAutoLogin is tried first and
        // the login buttons appear only when it returns false; with an account, the intent is
        // examined for a notification target.
        if (TextUtils.isEmpty(NimConfig.getAccount())) {
            Log.d(TAG,"TextUtils.isEmpty(AppCache.getAccount(");
            // 判断是否存在用户信息，不存在则显示登录按钮
            if (!AutoLoginChecker.tryAutoLogin(this)) {
                showLoginButton();
            }
        } else { // has account
            Log.d(TAG,NimConfig.getAccount());
            Intent intent = getIntent();
            if (intent != null) {
                // The first match wins: tapped local notification content, then an FCM
                // notification, then a call notification; each of these returns right after
                // navigating.
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    // 已经登录成功
                    // 来自点击通知栏跳转
                    handleNotifyContent(intent);
                    return;
                }

                else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                    // 来自点击FCM消息通知栏跳转
                    String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
                    // A non-empty FCM payload opens a specific session, and a payload without
                    // session keys opens plain navigation.
                    openSessionFromPayload(payload);
                    return;
                } else if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION) || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                    // 来自点击网络电话呼入通知跳转
                    openNavigationFromIntent(intent);
                    return;
                }
            }

            // Reached when the intent carried none of those extras, which includes the empty
            // intent that onCreate substitutes on restore.
            if (firstResume || intent != null) {
                openNavigation();
            }
        }
    }


    /**
     * 来自网络电话通知
     */

    public final void openNavigationFromIntent(Intent intent){
        //来自网络通话
        startNavigation(intent);
    }

    public final void openNavigation() {
        startNavigation(null);
    }

    public final void markInitialized() {
        initialized = true;
    }

    /**
     * Every navigation path ends here: it starts NavigationActivity with an optional intent and
     * finishes this screen, so the welcome screen is removed from the back stack.
     */
    public final void startNavigation(Intent intent) {
        NavigationActivity.start(WelcomeActivity.this, intent);
        finish();
    }

    public final void handleNotifyContent(Intent intent) {
        // 预先导航至会话界面
        @SuppressWarnings("unchecked")
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list or more than one message navigates without a target; otherwise the first
        // message is forwarded under the same extra key, so NavigationActivity receives a single
        // message instead of a list.
        if (messages == null || messages.size() > 1) {
            startNavigation(null);
        } else {
            Intent jumpIntent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0));
            startNavigation(jumpIntent);
        }
    }

    public final void openSessionFromPayload(String payload) {
        // The payload is read as a JSON object of strings; for example
        // {"sessionID":"abc","sessionType":"0"} yields an empty message for session abc with
        // session type value 0 and time 0.
        Map<String, String> map = JSON.parseObject(payload, Map.class);
        String sessionID = map.get("sessionID");
        String sessionType = map.get("sessionType");
        // If either key is missing, navigation starts without a target; a sessionType that is not
        // a decimal integer makes Integer.valueOf throw NumberFormatException.
        if(sessionID != null && sessionType != null){
            IMMessage message = MessageBuilder.createEmptyMessage(sessionID, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0);
            Intent intent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
            startNavigation(intent);
        }else {
            startNavigation(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent lets getIntent inside onIntent see the new intent; after initialization the
        // intent is stored but not handled here.
        setIntent(intent);
        // 尚未初始化成功
        if (!initialized) {
            onIntent();
        }
    }

    public static void invokePostWechatLogin(WelcomeActivity a, String openId, String unionid, String userContent) { a.postWechatLogin(openId, unionid, userContent); }
    public final void postWechatLogin(String open_id,String unionid, String user_content){
        JSONObject object = new JSONObject();
        try {
            // putOpt skips null values, so a null open_id or user_content leaves that key out
            // instead of failing.
            object.putOpt("open_id",open_id);
            object.putOpt("user_content",user_content);
            object.putOpt("type","wechat");
            object.putOpt("os","android");
            object.putOpt("imei", DeviceInfoUtil.getImei(this));
            object.putOpt("imsi", DeviceInfoUtil.getImsi(this));
            object.putOpt("device", DeviceInfoUtil.getDeviceModel());
            object.putOpt("os_version", DeviceInfoUtil.getOsVersion());
            object.putOpt("app_version", DeviceInfoUtil.getAppVersion(this));

            // Fixed channel value sent with every WeChat login request.
            object.putOpt("channel","4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // WelcomeLoginResponseCallback handles the server reply, holding this activity.
        ApiClient.login(object,new WelcomeLoginResponseCallback(this));
    }

    public final void requestPermissions(){
        // Asks for the whole permissions array under one request code; the outcome returns through
        // onRequestPermissionsResult.
        MPermission.with(this)
                .setRequestCode(basicPermissionRequestCode)
                .permissions(permissions)
                .request();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermission, which dispatches to the method annotated for this
        // request code, onBasicPermissionSuccess or onBasicPermissionFailed.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(basicPermissionRequestCode)
    public void onBasicPermissionSuccess(){
    }

    @OnMPermissionDenied(basicPermissionRequestCode)
    @OnMPermissionNeverAskAgain(basicPermissionRequestCode)
    public void onBasicPermissionFailed(){
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears everything the superclass saved, so a recreated activity gets an empty bundle
        // with no view state; onCreate still sees it as non-null and replaces the intent.
        outState.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG,"onResume");
        // Runs once per process because of the static flag; after a first entry that reached
        // markInitialized the runnable waits 1000 ms, otherwise it runs immediately.
        if(firstResume){
            firstResume = false;

            Runnable runnable = new DelayedStartRunnable(this);
            if (initialized) {
                new Handler().postDelayed(runnable, 1000);
            } else {
                runnable.run();
            }
        }
        // The static freeze flag is consumed here and reset before FreezeActivity starts, so each
        // setting opens that screen once.
        if(NimApplication.freeze){
            NimApplication.freeze = false;
            Intent i = new Intent(this,FreezeActivity.class);
            startActivity(i);
        }
    }

    public final void showAgreementText() {
        agreementText.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString("注册即表示同意《MeiMei用户协议》和《MeiMei隐私权政策》");
        //点击事件
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
        // Offsets are character positions in the literal: 20 to 33 spans the second bracketed
        // title through the end of the 33-character string, so editing the text requires
        // recomputing them.
        spannableString.setSpan(privacyPolicySpan, 20, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //点击事件
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
        // Characters 7 to 18 (end 19 exclusive) are the first bracketed title; the plain word
        // between the two titles at index 19 stays unclickable.
        spannableString.setSpan(userAgreementSpan, 7, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableString);
    }

    public final void showLoginButton(){
        loginButtonLayout.setVisibility(View.VISIBLE);
        showAgreementText();
    }


    public static void invokeSaveAccount(WelcomeActivity a, String account, String token) { a.saveAccount(account, token); }
    /**
     * Stores the values that hasLocalToken later requires to be non-empty.
     */
    public final void saveAccount(String account, String token){
        ImSession.setAccount(account);
        ImSession.setToken(token);
    }

    public static void invokeShowUpdateDialog(WelcomeActivity a, AppInfoBean app) { a.showUpdateDialog(app); }
    public final void showUpdateDialog(AppInfoBean app){
        // Confirm and cancel actions are handed to listener objects, and ConfirmUpdateListener
        // also receives the AppInfoBean describing the new version.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")//设置对话框标题

                .setMessage(app.getUpdateInstructions())//设置显示的内容
                .setPositiveButton("升级", new ConfirmUpdateListener(this,app))//添加确定按钮,添加确定按钮点击事件
                .setNegativeButton("取消", new CancelUpdateListener(this))//添加取消
                .create().show();//显示弹窗
    }

    public static void invokeFetchUserStatus(WelcomeActivity a, int status, int isBindMobile) { a.fetchUserStatus(status, isBindMobile); }
    public final void fetchUserStatus(int status,int is_bind_mobile){
        JSONObject object = new JSONObject();
        try {
            // accid must have been set through setAccid beforehand; if it is still null,
            // org.json's put removes the key, so the request goes without it.
            object.put("accid",accid);
            object.put("page","1");
            object.put("page_size","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both flags are reset to false before the request is sent, so they read false unless
        // something later sets them again.
        PreferenceHelper.getInstance(getApplicationContext()).putBoolean("LOGIN_IS_GOD",false);
        PreferenceHelper.getInstance(getApplicationContext()).putBoolean("LOGIN_IS_VIP",false);
        // status and is_bind_mobile are not sent; they travel to WelcomeNavigateCallback together
        // with the response.
        ApiClient.userInfo(object,new WelcomeNavigateCallback(this,status,is_bind_mobile));
    }
}
