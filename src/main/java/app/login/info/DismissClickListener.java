/*
 * Dismisses the dialog passed to its constructor when the view is clicked. Nothing picked in that
 * dialog is saved.
 */
package app.login.info;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.login.LoginInfoActivity;

public class DismissClickListener implements View.OnClickListener {
  public final LoginInfoActivity activity;
  public final Dialog dialog;

  public DismissClickListener(LoginInfoActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
