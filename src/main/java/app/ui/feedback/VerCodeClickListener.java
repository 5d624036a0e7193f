/*
 * Click handler that, only when the activity reports the phone number valid, starts the activity's
 * code countdown and requests a code for the typed number; an invalid number does nothing.
 */
package app.ui.feedback;

import com.elronor.meimei.login.LoginActivity;

public class VerCodeClickListener implements android.view.View.OnClickListener{
    public final LoginActivity activity;
    public VerCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        if (LoginActivity.isPhoneValid(activity)) {
            LoginActivity.getCodeCountdown(activity).start();
            activity.requestVerCode(LoginActivity.getPhoneEdit(activity).getText().toString());
        }
    }
}
