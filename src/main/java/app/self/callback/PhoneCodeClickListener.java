/*
 * Starts the phone-code step on PhoneActivity: a number that is blank after trimming only shows a
 * toast, and otherwise the countdown timer starts and a code is requested.
 */
package app.self.callback;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.ui.self.PhoneActivity;

import app.ui.toast.ToastUtils;

public class PhoneCodeClickListener implements View.OnClickListener {

    public final PhoneActivity activity;

    public PhoneCodeClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(PhoneActivity.getPhoneEdit(activity).getText().toString().trim())) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }

        PhoneActivity.getTimer(activity).start();
        // The trimmed text is used only for the empty check; the request gets the text as typed,
        // surrounding spaces included.
        PhoneActivity.requestLoginCode(activity, PhoneActivity.getPhoneEdit(activity).getText().toString());
    }
}
