/*
 * Closes the activity's name dialog on click without copying or saving the typed name, unlike the
 * name confirm listener.
 */
package app.login.info;

import android.view.View;

import com.elronor.meimei.ui.login.LoginInfoActivity;

public class DialogDismissClickListener implements View.OnClickListener {
  public final LoginInfoActivity activity;

  public DialogDismissClickListener(LoginInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.nameDialog.dismiss();
  }
}
