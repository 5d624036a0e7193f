/*
 * Click handler that logs the current text of the activity's code field and then asks the activity
 * to send the code, without checking the field first.
 */
package app.ui.feedback;

import android.util.Log;

import com.elronor.meimei.login.LoginActivity;

public class GetCodeClickListener implements android.view.View.OnClickListener{
    public final LoginActivity activity;
    public GetCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        Log.d(LoginActivity.getTag(), "getcode: " + LoginActivity.getCodeEdit(activity).getText());
        LoginActivity.sendCode(activity);
    }
}
