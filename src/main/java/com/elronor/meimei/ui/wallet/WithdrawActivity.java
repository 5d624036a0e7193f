/*
 * Runs the withdrawal form. On creation it binds views, then requests the withdrawal summary
 * (tixianIndex) and the member settings. The callbacks for those calls receive this activity, and
 * static setters let code holding it fill in canWithdraw, amount and mobile. Getting a code
 * requires canWithdraw and a non-empty mobile; it starts a 60-second resend lock and sends an SMS.
 * Submitting, triggered through WithdrawSubmitClickListener, requires a code and an amount, and
 * posts those together with NimApplication.payType to tixianPost.
 */
package com.elronor.meimei.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.net.callback.ApiClient;
import app.wallet.callback.WithdrawApplyCallback;
import app.wallet.callback.WithdrawInfoCallback;
import app.wallet.callback.WithdrawPayTypeCallback;
import app.wallet.callback.WithdrawResultCallback;
import app.wallet.callback.WithdrawSubmitClickListener;
import app.wallet.callback.WithdrawUserInfoCallback;
import app.ui.toast.StatusBarUtils;
import app.ui.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends UI implements View.OnClickListener {

    public TextView titleText;
    public EditText amountInput;
    public CodeCountDownTimer codeTimer;
    public EditText codeInput;
    public Button getCodeButton;
    public Button submitButton;
    public TextView aidouText;
    public TextView amountText;
    /**
     * Stays false until a callback calls setWithdrawable(true); until then, tapping the get-code
     * button only shows a toast.
     */
    public boolean canWithdraw;
    /**
     * Starts empty, so sendSmsCode refuses to send until setMobile has stored a number.
     */
    public String mobile = "";
    /**
     * Not read from amountInput anywhere in this code; submitWithdraw sends the value last stored
     * through setAmount.
     */
    public String amount;

    public static boolean isWithdrawable(WithdrawActivity a) { return a.canWithdraw; }
    public static void setWithdrawable(WithdrawActivity a, boolean can) { a.canWithdraw = can; }
    public static EditText getCodeInput(WithdrawActivity a) { return a.codeInput; }
    public static EditText getAmountInput(WithdrawActivity a) { return a.amountInput; }
    public static void setAmount(WithdrawActivity a, String amount) { a.amount = amount; }
    public static void setMobile(WithdrawActivity a, String mobile) { a.mobile = mobile; }
    public static TextView getAidouText(WithdrawActivity a) { return a.aidouText; }
    public static TextView getAmountText(WithdrawActivity a) { return a.amountText; }
    public static void refreshInfo(WithdrawActivity a) { a.refreshWithdrawInfo(); }
    public static void triggerSubmit(WithdrawActivity a) { a.submitWithdraw(); }
    public static void reloadDetail(WithdrawActivity a) { a.apiGetDetail(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));

        initUI();
        // Both requests go out together and their callbacks may finish in either order.
        apiGetDetail();
        loadLimit();
    }

    public final void apiGetDetail() {
        ApiClient.tixianIndex(new JSONObject(), new WithdrawInfoCallback(this));
    }

    public final void initUI() {
        CommonTitle title = findViewById(R.id.common_title);
        title.setBackButtonClickListener(v -> finish());
        // 60000 ms with a 1000 ms interval gives a 60-second countdown in one-second steps. The
        // same timer is restarted on each send.
        codeTimer = new CodeCountDownTimer(60000, 1000);
        TextView withdrawMoneyDesc = findViewById(R.id.tv_withdraw_dessc);
        titleText = findViewById(R.id.tv_title);
        titleText.setText("提现");
        amountInput = findViewById(R.id.et_withdraw);
        aidouText = findViewById(R.id.aidou);
        amountText = findViewById(R.id.amount);
        codeInput = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(this);
        submitButton = findViewById(R.id.submit);
        // Clicks on submit go through WithdrawSubmitClickListener, which holds this activity; the
        // static triggerSubmit runs submitWithdraw for code that holds it.
        submitButton.setOnClickListener(new WithdrawSubmitClickListener(this));
        withdrawMoneyDesc.setOnClickListener(this);
    }

    public final void requestWithdrawInfo() {
        ApiClient.getWithdrawTypes(new JSONObject(), new WithdrawPayTypeCallback(this));
    }

    public final void loadLimit() {
        ApiClient.memberSettings(new JSONObject(), new WithdrawUserInfoCallback(this));
    }

    public final void submitWithdraw() {
        String code = codeInput.getText().toString().trim();
        // The code is trimmed first, so a code made only of spaces counts as empty.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        if ("".equals(amount)) {
            ToastUtils.showToast("请输入提现金额");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("amount", amount);
            // The method picked in WithdrawPayTypeCallback's dialog.
            object.put("withdraw_type", NimApplication.payType);
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.tixianPost(object, new WithdrawApplyCallback(this));
    }

    public final void refreshWithdrawInfo() {
        requestWithdrawInfo();
    }

    public final void sendSmsCode() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast("获取手机号码失败，请重试");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("type", "withdraw");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The timer starts before the request is sent and locks the button whether or not the SMS
        // call succeeds.
        codeTimer.start();
        ApiClient.sendSms(object, new WithdrawResultCallback(this));
    }


    @Override
    public void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching the button after the
        // activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_leftIcon:
                finish();
                break;
            case R.id.tv_withdraw_dessc:
                startActivity(new Intent(this, WithdrawDescActivity.class));
                break;
            case R.id.btn_get_code:
                // This check applies only to requesting a code. submitWithdraw does not check
                // canWithdraw itself.
                if (!canWithdraw) {
                    ToastUtils.showToast("没有达到可提现金额，继续努力哦");
                    return;
                }
                sendSmsCode();
                break;
            default:
                break;
        }
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets back its original label and becomes
            // clickable again.
            getCodeButton.setText("获取验证码");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, so it stays locked for the whole countdown.
            getCodeButton.setClickable(false);
            // Integer division rounds down; for example, 59400 ms left shows as 59.
            getCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
