/*
 * Settings screen that sends row clicks to onClick, shows the size of the local chat file cache,
 * and reloads the member's server-side settings on every resume. The message-reminder and
 * public-contact switches post a change only when the new state differs from the msgRemind or
 * publicContact field. In the code shown, those fields change only through the static setters,
 * which the callback objects given this activity can call. WeChat binding takes the WeChat SDK
 * path or the Umeng OAuth path depending on the global NimApplication.mBindWxPay, which the pay
 * row sets to true. Logout goes through a confirmation dialog whose confirm button calls logout.
 */
package com.elronor.meimei.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import app.core.chat.session.cache.FeatureFlags;
import app.net.callback.ApiClient;
import app.self.callback.GirlInfoCallback;
import app.self.callback.WeixinBindCallback;
import app.self.callback.GirlFieldUpdateCallback;
import app.self.callback.WeixinAuthListenerGirl;
import app.self.callback.WeixinUserInfoListenerGirl;
import app.self.callback.GirlCacheSizeCallback;
import app.self.callback.GirlCacheClearCallback;
import app.self.callback.SettingGirlResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingGirlActivity extends UI implements View.OnClickListener {


    /**
     * Message-reminder switch. A real change both toggles local notifications and posts
     * msg_remind.
     */
    public CheckBox msgRemindSwitch;
    /**
     * Public-contact switch. A real change only posts public_contact and has no local effect.
     */
    public CheckBox contactSwitch;

    /**
     * View references assigned in initUI and null before it runs, which is also what the static
     * getters return in that case.
     */
    public TextView descTv, wechatDescTv, descTv14, phoneDescTv, unionPayDescTv, weixinPayTv, cacheSizeTv;
    public LinearLayout clearBtn;
    /**
     * Stored states of the two switches, false by default. The switch listeners compare against
     * them but never write them.
     */
    public boolean msgRemind = false;
    public boolean publicContact = false;

    /**
     * Static helpers that forward to the fields and methods of the given instance. The setters
     * store the value and return it: setMsgRemind(a, true) sets a.msgRemind and returns true.
     */
    public static boolean isMsgRemind(SettingGirlActivity activity) {
        return activity.msgRemind;
    }

    public static boolean isPublicContact(SettingGirlActivity activity) {
        return activity.publicContact;
    }

    public static TextView getWeixinPayTv(SettingGirlActivity activity) {
        return activity.weixinPayTv;
    }

    public static void callLoadSettings(SettingGirlActivity activity) {
        activity.loadSettings();
    }

    public static UMAuthListener getWxBindListener(SettingGirlActivity activity) {
        return activity.wxBindListener;
    }

    public static boolean isBindWxPay(SettingGirlActivity activity) {
        return activity.bindWxPay;
    }

    public static TextView getCacheSizeTv(SettingGirlActivity activity) {
        return activity.cacheSizeTv;
    }

    public static CheckBox getMsgRemindSwitch(SettingGirlActivity activity) {
        return activity.msgRemindSwitch;
    }

    public static CheckBox getContactSwitch(SettingGirlActivity activity) {
        return activity.contactSwitch;
    }

    public static TextView getDescTv(SettingGirlActivity activity) {
        return activity.descTv;
    }

    public static TextView getWechatDescTv(SettingGirlActivity activity) {
        return activity.wechatDescTv;
    }

    public static TextView getDescTv14(SettingGirlActivity activity) {
        return activity.descTv14;
    }

    public static TextView getPhoneDescTv(SettingGirlActivity activity) {
        return activity.phoneDescTv;
    }

    public static TextView getUnionPayDescTv(SettingGirlActivity activity) {
        return activity.unionPayDescTv;
    }

    public static boolean setMsgRemind(SettingGirlActivity activity, boolean msgRemind) {
        activity.msgRemind = msgRemind;
        return msgRemind;
    }

    public static boolean setPublicContact(SettingGirlActivity activity, boolean publicContact) {
        activity.publicContact = publicContact;
        return publicContact;
    }

    public static boolean setBindWxPay(SettingGirlActivity activity, boolean bindWxPay) {
        activity.bindWxPay = bindWxPay;
        return bindWxPay;
    }

    public static void callBindWeixinPay(SettingGirlActivity activity, String account, String name) {
        activity.bindWeixinPay(account, name);
    }

    public static void callUpdateSetting(SettingGirlActivity activity, String type, String value) {
        activity.updateSetting(type, value);
    }

    /**
     * Forwards to getJsonString, so a missing or non-primitive key yields the empty-string
     * fallback.
     */
    public static String callGetJsonString(SettingGirlActivity activity, JsonObject answers, String key) {
        return activity.getJsonString(answers, key);
    }

    /**
     * Gives the title's back button a finish action, looks up the views, attaches both switch
     * listeners, and sends row clicks to onClick. It queries the cache size last, after
     * cacheSizeTv is assigned.
     */
    public final void initUI() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setBackButtonClickListener(v -> {
            finish();
        });
        LinearLayout llBlackList = (LinearLayout) findViewById(R.id.ll_blacklist);
        LinearLayout llWeixinPay = (LinearLayout) findViewById(R.id.ll_wechat);
        LinearLayout llQQ = (LinearLayout) findViewById(R.id.ll_qq);
        LinearLayout llWeixin = (LinearLayout) findViewById(R.id.ll_edit_wechat);
        LinearLayout llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        LinearLayout llAbout = (LinearLayout) findViewById(R.id.ll_about);
        unionPayDescTv = (TextView) findViewById(R.id.descTv12);
        weixinPayTv = (TextView) findViewById(R.id.weixinpay);
        LinearLayout llUnionPay = (LinearLayout) findViewById(R.id.ll_edit_unionPay);
        llUnionPay.setOnClickListener(this);
        LinearLayout llWeixinPay2 = (LinearLayout)findViewById(R.id.ll_edit_weixinpay);
        llWeixinPay2.setOnClickListener(this);
        Button btnExit = (Button) findViewById(R.id.btnExit);
        contactSwitch = (CheckBox) findViewById(R.id.descTv10);
        wechatDescTv = (TextView) findViewById(R.id.descTv1);
        phoneDescTv = (TextView) findViewById(R.id.descTv11);
        descTv14 = (TextView) findViewById(R.id.descTv14);


        msgRemindSwitch = (CheckBox) findViewById(R.id.descTv2);
        descTv = (TextView) findViewById(R.id.descTv);

        msgRemindSwitch = (CheckBox) findViewById(R.id.descTv2);
        // Example: with msgRemind false, checking the box gives isChecked true, so notifications
        // are turned on locally and msg_remind "1" is posted. If msgRemind were already true,
        // nothing would happen. msgRemind is not updated here and keeps its old value until
        // setMsgRemind is called.
        msgRemindSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (msgRemind != isChecked) {
                updateNotification(isChecked);
                updateSetting("msg_remind", isChecked ? "1" : "0");
            }
        });

        // Same guard as the reminder switch, checked against publicContact. Unchecking while
        // publicContact is true posts public_contact "0".
        contactSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (publicContact != isChecked) {
                updateSetting("public_contact", isChecked ? "1" : "0");
            }
        });

        cacheSizeTv = (TextView) findViewById(R.id.descTv5);
        clearBtn = (LinearLayout) findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        llBlackList.setOnClickListener(this);
        llWeixinPay.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        SettingGirlActivity.this.loadCacheSize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_girl);


        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        // Runs after setContentView so the findViewById lookups find the inflated views; before
        // that they return null and the listener calls would throw.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are fetched on each resume, including after any screen opened from onClick is
        // closed.
        loadSettings();
    }

    /**
     * Declared below the lifecycle methods but, like every field initializer, created when the
     * activity is constructed, before onCreate. It is the listener bindWeixin passes to Umeng
     * OAuth.
     */
    public UMAuthListener wxAuthListener = new WeixinAuthListenerGirl(SettingGirlActivity.this);


    /**
     * Set to true by the WeChat pay row and exposed through isBindWxPay and setBindWxPay.
     */
    public boolean bindWxPay = false;

    /**
     * Reachable only through getWxBindListener. bindWeixin passes wxAuthListener, not this one.
     */
    public UMAuthListener wxBindListener = new WeixinUserInfoListenerGirl(SettingGirlActivity.this);

    public final void loadSettings() {
        JSONObject params = new JSONObject();

        // Sends an empty request. GirlInfoCallback receives the activity and handles the reply.
        ApiClient.memberSettings(params, new GirlInfoCallback(SettingGirlActivity.this));
    }

    public final void logout() {
        JSONObject params = new JSONObject();

        // Sends an empty request. SettingGirlResultCallback handles the logout reply.
        ApiClient.logout(params, new SettingGirlResultCallback(SettingGirlActivity.this));
    }


    /**
     * The global NimApplication.mBindWxPay picks the flow. When true, a WeChat SDK SendAuth
     * request with scope snsapi_userinfo is sent with no listener attached. When false, Umeng
     * OAuth starts with wxAuthListener. If the WeChat client is missing, either branch shows a
     * ToastUtils toast instead.
     */
    public final void bindWeixin() {
        if (NimApplication.mBindWxPay) {
            UMShareAPI mShareAPI = UMShareAPI.get(SettingGirlActivity.this);
            if (mShareAPI.isInstall(SettingGirlActivity.this, SHARE_MEDIA.WEIXIN)) {
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The WeChat SDK returns the state value unchanged in its authorization response.
                req.state = "wechat_sdk_juyoo";
                api.sendReq(req);
            } else {
                ToastUtils.showToast("未安装微信客户端");
            }
        } else {
            UMShareAPI mShareAPI = UMShareAPI.get(SettingGirlActivity.this);
            if (mShareAPI.isInstall(SettingGirlActivity.this, SHARE_MEDIA.WEIXIN)) {
                mShareAPI.doOauthVerify(SettingGirlActivity.this, SHARE_MEDIA.WEIXIN, wxAuthListener);
            } else {
                ToastUtils.showToast("未安装微信客户端");
            }
        }

    }

    /**
     * Reads the key as a string. A missing key, a null value or an object or array value throws,
     * and the exception is caught so the initial empty string comes back. Example: with {"n":"x"},
     * key "n" gives "x" and key "m" gives "".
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
     * Shows the confirmation dialog right away. Confirm closes it and then calls logout; cancel
     * only closes it.
     */
    public final void showExitDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_setting_exit, null);
        TextView submitTv = (TextView) view.findViewById(R.id.submitTv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTv);

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(view).show();
        submitTv.setOnClickListener(v -> {
            alertDialog.dismiss();
            //退出操作,调用登出接口
            logout();
        });

        cancelTv.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    /**
     * GirlFieldUpdateCallback is given the type and value along with the activity, so the reply
     * handler has the exact pair that was posted.
     */
    public final void updateSetting(final String type, final String value) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.memberSettingsPost(params, new GirlFieldUpdateCallback(SettingGirlActivity.this, type, value));
    }

    /**
     * The account string is sent both as account and as weixin_openid, with the type fixed to
     * weixinpay. A JSONException is only printed, and the request still goes out.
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

        ApiClient.setWithdrawalAccount(params, new WeixinBindCallback(SettingGirlActivity.this));
    }


    //更新开关状态
    public final void updateNotification(final boolean isChecked) {
        // Sets the local flag, then the chat SDK toggle. Any exception is printed and swallowed,
        // so if the first step throws, the SDK toggle is skipped.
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

    @Override
    public void onClick(View v) {
        // One Intent is shared by the cases that open WeChatActivity and weixinActivity. The other
        // cases build their own Intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btnExit:
                SettingGirlActivity.this.showExitDialog();
                break;
            case R.id.toolbar_leftIcon:
                finish();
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
            case R.id.ll_qq:
                // The platform extra tells WeChatActivity which row opened it: 1 for this QQ row,
                // 0 for ll_edit_wechat, 2 for ll_edit_unionPay.
                intent.putExtra("platform", 1);
                intent.setClass(this, WeChatActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wechat:
                // Unlike the other account rows, this one opens weixinActivity with no platform
                // extra.
                intent.setClass(this, weixinActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_edit_wechat:
                intent.putExtra("platform", 0);
                intent.setClass(this, WeChatActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_phone:
                startActivity(new Intent(this, PhoneActivity.class));
                break;
            case R.id.ll_edit_unionPay:
                intent.putExtra("platform", 2);
                intent.setClass(this, WeChatActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutActivity.class));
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
                NIMClient.getService(MiscService.class).clearDirCache(types, 0, 0).setCallback(new GirlCacheClearCallback(SettingGirlActivity.this));
                break;

        }
    }

    //获取缓存
    public final void loadCacheSize() {
        // Uses the same five categories and 0, 0 arguments as the clear_btn case.
        // GirlCacheSizeCallback receives the result.
        List<DirCacheFileType> types = new ArrayList<>();
        types.add(DirCacheFileType.AUDIO);
        types.add(DirCacheFileType.THUMB);
        types.add(DirCacheFileType.IMAGE);
        types.add(DirCacheFileType.VIDEO);
        types.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).getSizeOfDirCache(types, 0, 0).setCallback(new GirlCacheSizeCallback(SettingGirlActivity.this));
    }
}
