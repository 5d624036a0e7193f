/*
 * Closes the dialog it was built with when the cancel view is clicked. Whatever was picked in the
 * dialog is not saved.
 */
package app.login.info;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.login.LoginInfoActivity;

public class CancelClickListener implements View.OnClickListener{
  public final LoginInfoActivity activity;

  public final Dialog dialog;

  public CancelClickListener(LoginInfoActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }
  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
