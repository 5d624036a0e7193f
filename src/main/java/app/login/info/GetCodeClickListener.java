/*
 * Starts the code countdown and then asks the activity to send an SMS code to whatever is typed in
 * the phone field, without checking the text first.
 */
package app.login.info;

import android.view.View;

import com.elronor.meimei.ui.login.LoginInfoActivity;

public class GetCodeClickListener implements View.OnClickListener {
    private final LoginInfoActivity activity;

    public GetCodeClickListener(LoginInfoActivity loginInfoActivity) {
        activity = loginInfoActivity;
    }

    @Override
    public void onClick(View view) {
        LoginInfoActivity.getCodeCountdown(activity).start();
        LoginInfoActivity.runSendSmsCode(activity, LoginInfoActivity.getPhoneEdit(activity).getText().toString());
    }
}
