/*
 * Confirms a name edit. The EditText content goes into the activity's name view and is sent as the
 * Name field of the user info, then the dialog closes.
 */
package app.self.callback;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.elronor.meimei.ui.self.SelfActivity;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import app.util.JsonUtil;

public class NameEditConfirmListener implements View.OnClickListener {
    public final SelfActivity activity;
    public final EditText editText;
    public final Dialog dialog;

    public NameEditConfirmListener(SelfActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SelfActivity.getNameView(activity).setText(editText.getText());
        // Here the name is converted to a String, while the view above receives the editable text
        // as it is.
        JsonUtil.updateUserInfo(UserInfoFieldEnum.Name, editText.getText().toString());
        dialog.dismiss();
    }
}
