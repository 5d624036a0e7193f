/*
 * Binds a phone number to the account using an SMS verification code. initViews looks up the
 * views, builds the cooldown timer and attaches PhoneCodeClickListener and PhoneLoginListener,
 * each of which receives this activity. The static accessors and forwarders give those listeners
 * and the ApiClient callbacks the views, the timer, requestLoginCode and verifyLogin.
 * CodeCountDownTimer is the shared state that locks the code button during its countdown and
 * unlocks it at the end; onDestroy cancels it so it stops touching the views once the screen is
 * gone.
 */
package com.elronor.meimei.ui.self;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.ui.toast.StatusBarUtils;
import app.net.callback.ApiClient;
import app.self.callback.PhoneCodeClickListener;
import app.self.callback.PhoneLoginListener;
import app.self.callback.PhoneResponseCallback;
import app.self.callback.PhoneResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneActivity extends UI {


    public TextView submitView;

    /**
     * Built in initViews with a 60,000 ms span and 1,000 ms ticks; initViews does not start it.
     */
    public CodeCountDownTimer timer;

    public TextView codeView;

    public TextView pwdEdit;

    public TextView phoneEdit;

    // Accessors used by the listeners and callbacks of this screen
    public static TextView getPhoneEdit(PhoneActivity activity) {
        return activity.phoneEdit;
    }

    public static CodeCountDownTimer getTimer(PhoneActivity activity) {
        return activity.timer;
    }

    public static TextView getPwdEdit(PhoneActivity activity) {
        return activity.pwdEdit;
    }

    public static TextView getCodeView(PhoneActivity activity) {
        return activity.codeView;
    }

    /**
     * The static forwarders let the callback classes reach the final instance methods by passing
     * the activity in explicitly.
     */
    public static void requestLoginCode(PhoneActivity activity, String mobile) {
        activity.requestLoginCode(mobile);
    }

    public static void verifyLogin(PhoneActivity activity, String phone, String code) {
        activity.verifyLogin(phone, code);
    }

    public final void initViews() {
        pwdEdit = findViewById(R.id.pwdEdt);
        phoneEdit = findViewById(R.id.phoneEdt);
        submitView = findViewById(R.id.tv_submit);
        codeView = findViewById(R.id.codeBtn);

        // 60 * 1000 ms total with a tick every 1000 ms, so the label counts down in whole seconds
        // until onFinish restores it.
        timer = new CodeCountDownTimer(60 * 1000, 1000);
        codeView.setOnClickListener(new PhoneCodeClickListener(this));
        submitView.setOnClickListener(new PhoneLoginListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        initViews();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from writing to codeView after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //调用绑定手机接口，phone 手机号 code 验证码
    public final void verifyLogin(String phone, String code) {

        // The request body holds the code and the number under the keys "code" and "mobile";
        // bindMobile's answer goes to PhoneResultCallback along with this activity.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.bindMobile(jsonObject, new PhoneResultCallback(this));

    }

    //mobile 手机号
    public final void requestLoginCode(String mobile) {

        // Every code request from this screen sends the number with the fixed type "login"; the
        // sendSms answer goes to PhoneResponseCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("type", "login");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.sendSms(jsonObject, new PhoneResponseCallback(this));

    }

    /**
     * Inner, non-static class, so onTick and onFinish act directly on the enclosing activity's
     * codeView.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer (long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Puts back the "get verification code" label and makes the button clickable again, so
            // a new code can be requested.
            codeView.setText("获取验证码");
            codeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick. The label shows the whole seconds left, by
            // integer division: 42,999 ms remaining shows "42秒后重发" ("resend in 42 seconds").
            codeView.setClickable(false);
            codeView.setText(millisUntilFinished / 1000 + "秒后重发");
        }

    }

}
