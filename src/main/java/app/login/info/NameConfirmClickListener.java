/*
 * Accepts the name typed in the name dialog. It copies the input into the visible name field,
 * sends it as the Name field to the user info update, and then dismisses the dialog.
 */
package app.login.info;

import android.view.View;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import app.util.JsonUtil;

public class NameConfirmClickListener implements View.OnClickListener  {
  public final LoginInfoActivity activity;

  public NameConfirmClickListener(LoginInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LoginInfoActivity.getNameEdit(activity).setText(LoginInfoActivity.getNameInputEdit(activity).getText());
    // The input is converted to a String for the update, while the name field receives the
    // editable text itself.
    JsonUtil.updateUserInfo(UserInfoFieldEnum.Name, LoginInfoActivity.getNameInputEdit(activity).getText().toString());
    activity.nameDialog.dismiss();
  }
}
