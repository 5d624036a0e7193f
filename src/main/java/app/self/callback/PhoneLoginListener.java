/*
 * Login button for PhoneActivity: if the phone or code field is blank after trimming, it shows a
 * toast and stops; otherwise it calls verifyLogin.
 */
package app.self.callback;

import android.text.TextUtils;
import android.view.View;

import com.elronor.meimei.ui.self.PhoneActivity;

import app.ui.toast.ToastUtils;

public class PhoneLoginListener implements View.OnClickListener {
    public final PhoneActivity activity;

    public PhoneLoginListener(PhoneActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(PhoneActivity.getPhoneEdit(activity).getText().toString().trim())) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(PhoneActivity.getPwdEdit(activity).getText().toString().trim())) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        // The checks trim the text, but the values passed on are untrimmed, so surrounding spaces
        // reach verifyLogin.
        PhoneActivity.verifyLogin(activity, PhoneActivity.getPhoneEdit(activity).getText().toString(), PhoneActivity.getPwdEdit(activity).getText().toString());
    }
}
