/*
 * Confirms the age picked in the wheel dialog. It copies the wheel's selected item into the age
 * view, stores it on the activity, and writes it under "age" into the user info extension JSON.
 * Only then does it close the dialog.
 */
package app.login.info;

import android.app.Dialog;
import android.view.View;

import com.elronor.meimei.ui.login.LoginInfoActivity;

import app.util.JsonUtil;

public class AgeConfirmClickListener implements View.OnClickListener {
  public final LoginInfoActivity activity;

  public final Dialog dialog;

  public AgeConfirmClickListener(LoginInfoActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    LoginInfoActivity.getAgeView(activity).setText(LoginInfoActivity.getAgeWheel(activity).getSelectedItem());
    LoginInfoActivity.setAge(activity, LoginInfoActivity.getAgeWheel(activity).getSelectedItem());
    JsonUtil.putValue(LoginInfoActivity.getUserInfo(activity).getExtension(), "age", LoginInfoActivity.getAgeWheel(activity).getSelectedItem());
    dialog.dismiss();
  }
}
