/*
 * Lets the user enter a withdrawal account for the platform named by the "platform" intent extra:
 * 0 Alipay, 1 QQ, 2 bank card. initUI chooses the title, hint and extra fields for that platform.
 * It also wires the bank-name field to WeChatFirstClick and the save button to WeChatSaveClick.
 * loadUserInfo fills the account field from the user's profile extension, either at once from the
 * cached profile or after an async lookup handled by UserInfoLoadCallback. saveAccount and
 * saveValue post the entered data through ApiClient, and fetchDetail calls getWithdrawBankName
 * with empty parameters.
 */
package com.elronor.meimei.ui.self;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.ui.toast.StatusBarUtils;
import app.chat.NimConfig;
import app.util.JsonUtil;
import app.net.callback.ApiClient;
import app.self.callback.WeChatFirstClick;
import app.self.callback.WeChatSaveClick;
import app.self.callback.BankChoiceCallback;
import app.self.callback.WeChatFinishCallback;
import app.self.callback.WeChatExitCallback;
import app.self.callback.UserInfoLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写QQ帐号和绑定帐号
 */
public class WeChatActivity extends UI implements View.OnClickListener {

    public ImageView leftIcon;
    public TextView titleText;
    public EditText accountInput;
    public EditText nameInput;
    public TextView bankNameText;
    public Button saveButton;

    //平台：-1 未指定，0 支付宝，1 QQ，2 银行卡
    public int platform = -1;

    public NimUserInfo userInfo;

    public String TAG = "WeChatActivity";
    public int yourChoice;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initUI();
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the account field is refreshed only while it is empty, so text the user has
        // typed is kept.
        if (accountInput.getText().length() == 0) {
            loadUserInfo();
        }
    }

    public final void initUI() {
        Intent intent = getIntent();
        titleText = (TextView) findViewById(R.id.tv_title);
        accountInput = (EditText) findViewById(R.id.et_test);
        nameInput = (EditText) findViewById(R.id.et_zhifubao_name);
        bankNameText = (TextView) findViewById(R.id.et_bank_name);
        saveButton = (Button) findViewById(R.id.save);

        bankNameText.setOnClickListener(new WeChatFirstClick(this));

        // Any value other than 0, 1 or 2, including the default -1, keeps the QQ title set above
        // and the layout's own hint.
        platform = intent.getIntExtra("platform",-1);

        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.common_title);
        commonTitle.setTitleText("填写QQ号码");

        if (platform == 0){
            commonTitle.setTitleText("填写支付宝账号");
            accountInput.setHint("请填写支付宝账号");
        }else if (platform == 1){
            commonTitle.setTitleText("填写QQ号");
            accountInput.setHint("请填写QQ号");
        }else if (platform == 2){
            // For a bank card the title text goes into tv_title, not into the CommonTitle, which
            // keeps the text set above.
            titleText.setText("填写银行卡信息");
            accountInput.setHint("请填写银行卡账号");


            // Only the bank-card form shows the bank-name field; a tap on it runs
            // WeChatFirstClick.
            bankNameText.setVisibility(View.VISIBLE);


        }

        leftIcon = (ImageView) findViewById(R.id.toolbar_leftIcon);
        leftIcon.setOnClickListener(this);

        // The name field is shown for Alipay and bank card; only the bank-card form also replaces
        // its hint.
        if (platform == 0){

            nameInput.setVisibility(View.VISIBLE);

        }else if (platform == 2) {
            nameInput.setHint("请输入姓名");
            nameInput.setVisibility(View.VISIBLE);

        }

        saveButton.setOnClickListener(new WeChatSaveClick(this));
    }

    /**
     * The empty parameter object is sent as is, and the response goes to BankChoiceCallback.
     */
    public final void fetchDetail(){

        JSONObject params = new JSONObject();
        ApiClient.getWithdrawBankName(params,new BankChoiceCallback(this));
    }



    public final void loadUserInfo() {
        // The provider's cached profile is tried first. A null result starts the async request,
        // and updateUI is not called on that path here.
        userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(NimConfig.getAccount());
        if (userInfo == null) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(NimConfig.getAccount(), new UserInfoLoadCallback(this));
        } else {
            updateUI();
        }
    }



    public final void updateUI() {
        // Requires userInfo to be non-null. Alipay reads the "wechat" key of the extension and QQ
        // reads the "qq" key; for bank card or an unknown platform the field is left as it is.
        if (platform == 0) {
            accountInput.setText(JsonUtil.getValue(userInfo.getExtension(), "wechat"));
        } else if (platform == 1){
            accountInput.setText(JsonUtil.getValue(userInfo.getExtension(), "qq"));

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_leftIcon:

                finish();
                break;
        }
    }

    /**
     * 添加\更改 账号
     * @param account
     * @param name
     */
    public final void saveAccount(String account,String name){

        // The request body always carries account and name.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account",account);
            jsonObject.put("name",name);
            // QQ (platform 1) gets no type key. Alipay gets "alipay", and bank card gets
            // "unionpay" plus the bank name currently shown in bankNameText.
            if (platform == 0){
                jsonObject.put("type","alipay");
            }
            if (platform == 2){
                jsonObject.put("type","unionpay");
                jsonObject.put("bank_name",bankNameText.getText().toString());
            }
        } catch (JSONException e) {
            // On a JSON error the request still goes out with the keys added so far.
            e.printStackTrace();
        }

        ApiClient.setWithdrawalAccount(jsonObject,new WeChatFinishCallback(this));
    }

    /**
     * 保存数据
     */
    public final void saveValue(String type,String value){
        // Posts one type/value pair to the member settings endpoint; the reply goes to
        // WeChatExitCallback.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.memberSettingsPost(json,new WeChatExitCallback(this));
    }

    // 供回调类访问界面成员的静态方法

    public static void callFetchDetail(WeChatActivity activity) {
        activity.fetchDetail();
    }

    /**
     * Callers use this to see which platform form is showing, since save handling differs per
     * platform.
     */
    public static int getPlatform(WeChatActivity activity) {
        return activity.platform;
    }

    public static EditText getAccountInput(WeChatActivity activity) {
        return activity.accountInput;
    }

    public static EditText getNameInput(WeChatActivity activity) {
        return activity.nameInput;
    }

    public static String getTag(WeChatActivity activity) {
        return activity.TAG;
    }

    public static TextView getBankNameText(WeChatActivity activity) {
        return activity.bankNameText;
    }

    public static void callUpdateUI(WeChatActivity activity) {
        activity.updateUI();
    }

    public static void callSaveAccount(WeChatActivity activity, String account, String name) {
        activity.saveAccount(account, name);
    }

    public static void callSaveValue(WeChatActivity activity, String type, String value) {
        activity.saveValue(type, value);
    }

    /**
     * Returns its argument so a caller can store the profile and use it in one expression.
     */
    public static NimUserInfo setUserInfo(WeChatActivity activity, NimUserInfo userInfo) {
        activity.userInfo = userInfo;
        return userInfo;
    }

}
