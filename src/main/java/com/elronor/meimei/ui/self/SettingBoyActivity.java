/*
 * Settings screen that links each settings row and a notification switch to its handler, shows the
 * size of the local chat file cache, and reloads the member's server-side settings each time the
 * screen resumes. Row clicks open other screens, start a WeChat authorization, clear the cache or
 * open a logout confirmation. Server replies and SDK results go to separate callback objects that
 * are given this activity. The public static helpers let those objects read and write its views
 * and flags and call its methods. The global NimApplication.mBindWxPay flag decides which WeChat
 * flow bindWeixin starts, and the pay row sets it to true.
 */
package com.elronor.meimei.ui.self;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.toast.StatusBarUtils;
import app.ui.toast.ToastUtils;
import app.chat.NimConfig;
import app.core.chat.session.cache.FeatureFlags;
import app.net.callback.ApiClient;
import app.self.callback.SettingsBoyLoadCallback;
import app.self.callback.SettingUnbindCallback;
import app.self.callback.WeixinAuthListener;
import app.self.callback.WeixinUserInfoListener;
import app.self.callback.WeixinWithdrawBindCallback;
import app.self.callback.BoyCacheSizeCallback;
import app.self.callback.BoyCacheClearCallback;
import app.self.callback.SettingBoyConfirmListener;
import app.self.callback.SettingBoyCancelListener;
import app.self.callback.SettingBoyExitHandler;
import app.self.callback.SettingBoyLogoutCallback;
import app.self.callback.SettingBoyClickListener;
import app.self.callback.SettingBoySwitchListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingBoyActivity extends UI implements View.OnClickListener {

    /**
     * Notification switch. Its change listener is a separate SettingBoySwitchListener built in
     * initUI, and the local side of the toggle is applied by updateNotification.
     */
    public CheckBox notifySwitch;

    /**
     * Assigned in onCreate from NimConfig.getAccount(), after initUI has run.
     */
    public String sessionToken;

    /**
     * View references assigned in initUI. They stay null until then, so the static getters return
     * null if called before onCreate.
     */
    public TextView descTv, wechatDescTv, phoneDescTv, unionPayDescTv, weixinPayTv, bindWxTv, cacheSizeTv;
    public LinearLayout clearBtn;
    /**
     * WeChat bound flag. In the code shown it is written only through setWxBound and read through
     * isWxBound.
     */
    public boolean wxBound;

    /**
     * Umeng listener for the OAuth path of bindWeixin. It is created when the activity is
     * constructed, so it holds this instance before onCreate runs.
     */
    public UMAuthListener wxAuthListener = new WeixinAuthListener(SettingBoyActivity.this);

    /**
     * Set to true by the WeChat pay row in onClick and exposed through isBindWxPay and
     * setBindWxPay.
     */
    public boolean bindWxPay = false;

    /**
     * Second Umeng listener, reachable only through getWxBindListener. bindWeixin itself passes
     * wxAuthListener, not this one.
     */
    public UMAuthListener wxBindListener = new WeixinUserInfoListener(SettingBoyActivity.this);

    /**
     * Static helpers that forward to the fields and methods of the given instance. The setters
     * store the value and return it unchanged: setWxBound(a, true) sets a.wxBound and returns
     * true.
     */
    public static void callBindWeixin(SettingBoyActivity activity) {
        activity.bindWeixin();
    }

    public static boolean isWxBound(SettingBoyActivity activity) {
        return activity.wxBound;
    }

    public static TextView getWeixinPayTv(SettingBoyActivity activity) {
        return activity.weixinPayTv;
    }

    public static void callLoadSettings(SettingBoyActivity activity) {
        activity.loadSettings();
    }

    public static UMAuthListener getWxBindListener(SettingBoyActivity activity) {
        return activity.wxBindListener;
    }

    public static boolean isBindWxPay(SettingBoyActivity activity) {
        return activity.bindWxPay;
    }

    public static TextView getCacheSizeTv(SettingBoyActivity activity) {
        return activity.cacheSizeTv;
    }

    public static void callLogout(SettingBoyActivity activity) {
        activity.logout();
    }

    public static CheckBox getNotifySwitch(SettingBoyActivity activity) {
        return activity.notifySwitch;
    }

    public static TextView getDescTv(SettingBoyActivity activity) {
        return activity.descTv;
    }

    public static TextView getWechatDescTv(SettingBoyActivity activity) {
        return activity.wechatDescTv;
    }

    public static TextView getPhoneDescTv(SettingBoyActivity activity) {
        return activity.phoneDescTv;
    }

    public static TextView getUnionPayDescTv(SettingBoyActivity activity) {
        return activity.unionPayDescTv;
    }

    public static boolean setWxBound(SettingBoyActivity activity, boolean wxBound) {
        activity.wxBound = wxBound;
        return wxBound;
    }

    public static boolean setBindWxPay(SettingBoyActivity activity, boolean bindWxPay) {
        activity.bindWxPay = bindWxPay;
        return bindWxPay;
    }

    public static void callUpdateNotification(SettingBoyActivity activity, boolean isChecked) {
        activity.updateNotification(isChecked);
    }

    public static void callBindWeixinPay(SettingBoyActivity activity, String account, String name) {
        activity.bindWeixinPay(account, name);
    }

    public static void callUpdateSetting(SettingBoyActivity activity, String type, String value) {
        activity.updateSetting(type, value);
    }

    /**
     * Forwards to getJsonString, so the same empty-string fallback applies to a missing or
     * non-primitive key.
     */
    public static String callGetJsonString(SettingBoyActivity activity, JsonObject answers, String key) {
        return activity.getJsonString(answers, key);
    }

    /**
     * Looks up each row and value view, sends most row clicks to onClick, and gives the bind text
     * and the notification switch their own listener objects. The asynchronous cache-size query
     * starts last, once cacheSizeTv has been assigned.
     */
    public final void initUI() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        LinearLayout llBlackList = (LinearLayout) findViewById(R.id.ll_blacklist);
        Button btnExit = (Button) findViewById(R.id.btnExit);
        LinearLayout llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        LinearLayout llAbout = (LinearLayout) findViewById(R.id.ll_about);
        LinearLayout llWeixinPay = (LinearLayout) findViewById(R.id.ll_wechat);
        LinearLayout llUnionPay = (LinearLayout) findViewById(R.id.ll_edit_unionPay);
        LinearLayout llWeixinPay2 = (LinearLayout) findViewById(R.id.ll_edit_weixinpay);
        unionPayDescTv = (TextView) findViewById(R.id.descTv12);
        weixinPayTv = (TextView) findViewById(R.id.weixinpay);
        llUnionPay.setOnClickListener(this);
        llWeixinPay2.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        llWeixinPay.setOnClickListener(this);
        llBlackList.setOnClickListener(this);
        LinearLayout llWeixin = (LinearLayout) findViewById(R.id.ll_edit_wechat);
        llWeixin.setOnClickListener(this);
        wechatDescTv = (TextView) findViewById(R.id.descTv1);
        bindWxTv = (TextView) findViewById(R.id.bindwx);
        descTv = (TextView) findViewById(R.id.descTv);
        final SettingBoyActivity context = this;
        // The bind text has its own listener instead of onClick, which is why R.id.bindwx has no
        // case in the switch there.
        bindWxTv.setOnClickListener(new SettingBoyClickListener(context));
        notifySwitch = (CheckBox) findViewById(R.id.descTv2);
        notifySwitch.setOnCheckedChangeListener(new SettingBoySwitchListener(context));
        phoneDescTv = (TextView) findViewById(R.id.descTv11);
        cacheSizeTv = (TextView) findViewById(R.id.descTv5);
        clearBtn = (LinearLayout) findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(this);
        SettingBoyActivity.this.loadCacheSize();
    }

    /**
     * Inflates the confirmation layout and shows the dialog right away. The confirm and cancel
     * listeners each receive the activity and the dialog instance.
     */
    public final void showExitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting_exit, null);
        TextView submitTv = (TextView) view.findViewById(R.id.submitTv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTv);

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();

        final SettingBoyActivity context = this;
        submitTv.setOnClickListener(new SettingBoyConfirmListener(context, alertDialog));
        cancelTv.setOnClickListener(new SettingBoyCancelListener(context, alertDialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_boy);

        // The status bar colour is set from a colour resource before the views are wired up.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));

        // Must follow setContentView, because findViewById searches the inflated layout. Before
        // it, the lookups return null and the setOnClickListener calls would throw
        // NullPointerException.
        initUI();

        sessionToken = NimConfig.getAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are fetched on every resume, not just on creation, so they are requested again
        // each time a screen opened from onClick is closed and this one returns.
        loadSettings();
    }

    /**
     * Built when the activity is constructed and given this instance. The lint suppression covers
     * the warning about a Handler holding its outer class.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new SettingBoyExitHandler(this);


    /**
     * Sends an empty parameter object. SettingBoyLogoutCallback, given this activity, handles the
     * reply.
     */
    public final void logout() {
        JSONObject params = new JSONObject();
        final SettingBoyActivity context = this;
        ApiClient.logout(params, new SettingBoyLogoutCallback(context));
    }


    /**
     * The global NimApplication.mBindWxPay picks the flow. When true, a WeChat SDK SendAuth
     * request with scope snsapi_userinfo is sent and no listener is passed, so its answer does not
     * come back through this method. When false, Umeng OAuth starts with wxAuthListener. Both
     * branches first check that the WeChat client is installed and otherwise show a short toast.
     */
    public final void bindWeixin() {
        if (NimApplication.mBindWxPay) {
            UMShareAPI mShareAPI = UMShareAPI.get(SettingBoyActivity.this);
            if (mShareAPI.isInstall(SettingBoyActivity.this, SHARE_MEDIA.WEIXIN)) {
                // A new IWXAPI is created and registered on every call; no instance is kept
                // between calls.
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The WeChat SDK returns the state value unchanged in its authorization response.
                req.state = "wechat_sdk_pengpeng";
                api.sendReq(req);
            } else {
                Toast.makeText(SettingBoyActivity.this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            UMShareAPI mShareAPI = UMShareAPI.get(SettingBoyActivity.this);
            if (mShareAPI.isInstall(SettingBoyActivity.this, SHARE_MEDIA.WEIXIN)) {
                // The result arrives asynchronously at wxAuthListener, not as a return value.
                mShareAPI.doOauthVerify(SettingBoyActivity.this, SHARE_MEDIA.WEIXIN, wxAuthListener);
            } else {
                Toast.makeText(SettingBoyActivity.this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //更新消息提醒开关状态
    public final void updateNotification(final boolean isChecked) {
        // Sets the local flag first, then the chat SDK toggle. Any exception is printed and
        // swallowed: if the first step throws, the SDK toggle is skipped and nothing resets the
        // switch.
        try {
            setMessageNotify(isChecked);
            NIMClient.toggleNotification(isChecked);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置开启、关闭新消息提醒
    public final void setMessageNotify(boolean isEnable) {
        FeatureFlags.setNotifyEnabled(isEnable);
    }

    //获取缓存
    public final void loadCacheSize() {
        // Uses the same five cache categories and the same 0, 0 arguments as the clear_btn case,
        // so the size shown covers the files that clearing targets. BoyCacheSizeCallback receives
        // the result.
        List<DirCacheFileType> types = new ArrayList<>();
        types.add(DirCacheFileType.AUDIO);
        types.add(DirCacheFileType.THUMB);
        types.add(DirCacheFileType.IMAGE);
        types.add(DirCacheFileType.VIDEO);
        types.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).getSizeOfDirCache(types, 0, 0).setCallback(new BoyCacheSizeCallback(this));
    }

    @Override
    public void onClick(View v) {
        // One Intent is created up front, but only the two WeChatActivity cases fill it in. The
        // other cases build their own Intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btnExit:
                SettingBoyActivity.this.showExitDialog();
                break;
            case R.id.clear_btn:
                //清理缓存
                NIMClient.getService(LuceneService.class).clearCache();
                List<DirCacheFileType> types = new ArrayList<>();
                types.add(DirCacheFileType.AUDIO);
                types.add(DirCacheFileType.THUMB);
                types.add(DirCacheFileType.IMAGE);
                types.add(DirCacheFileType.VIDEO);
                types.add(DirCacheFileType.OTHER);
                ToastUtils.showToast("清理成功");
                NIMClient.getService(MiscService.class).clearDirCache(types, 0, 0).setCallback(new BoyCacheClearCallback(this));
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, PhoneActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_wechat:
                // Takes whichever path the current global flag selects. After the pay row has set
                // it to true, and until something sets it back, this row also goes through the
                // WeChat SDK path.
                bindWeixin();
                break;
            case R.id.ll_blacklist:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.ll_edit_weixinpay:
                // Both flags are set before bindWeixin is called, so bindWeixin sees the global
                // flag as true and sends the WeChat SDK request.
                bindWxPay = true;
                NimApplication.mBindWxPay = true;
                bindWeixin();
                break;
            case R.id.ll_edit_unionPay:
                // The platform extra tells WeChatActivity which row opened it: 2 for this
                // union-pay row, 0 for ll_edit_wechat.
                intent.putExtra("platform", 2);
                intent.setClass(this, WeChatActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_edit_wechat:
                intent.putExtra("platform", 0);
                intent.setClass(this, WeChatActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_leftIcon:
                finish();
                break;

        }
    }

    /**
     * Reads the key as a string. A missing key makes get return null, so getAsString throws. A
     * JSON object, array or null value throws as well. Both cases are caught and the initial empty
     * string is returned. Example: with {"a":5}, key "a" gives "5" and key "b" gives "".
     */
    public final String getJsonString(JsonObject answers, String key) {
        String ret = "";
        try {
            ret = answers.get(key).getAsString();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Sends an empty request. SettingsBoyLoadCallback receives the activity and handles the reply.
     */
    public final void loadSettings() {
        JSONObject params = new JSONObject();

        final SettingBoyActivity context = this;
        ApiClient.memberSettings(params, new SettingsBoyLoadCallback(context));
    }

    /**
     * The account string is sent both as account and as weixin_openid, with the type fixed to
     * weixinpay. A JSONException is only printed, and the request still goes out with the fields
     * added before it.
     */
    public final void bindWeixinPay(final String account, final String name) {
        JSONObject params = new JSONObject();

        try {
            params.put("type", "weixinpay");
            params.put("account", account);
            params.put("name", name);
            params.put("weixin_openid", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final SettingBoyActivity context = this;
        ApiClient.setWithdrawalAccount(params, new WeixinWithdrawBindCallback(context));
    }

    /**
     * Posts a single type/value pair. SettingUnbindCallback receives only the activity, not the
     * pair that was sent.
     */
    public final void updateSetting(final String type, final String value) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final SettingBoyActivity context = this;
        ApiClient.memberSettingsPost(params, new SettingUnbindCallback(context));
    }

}
