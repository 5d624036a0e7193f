/*
 * Click handler inside a dialog that checks the viewed user's nickname. The string "0" shows a
 * toast saying contact details are not public; otherwise the fragment's check dialog opens for
 * position. The dialog is dismissed in both cases.
 */
package app.userinfo;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.ui.userinfo.UserInfoFragmentGirl;
import com.google.gson.JsonObject;

import app.ui.toast.ToastUtils;

public class UserInfoGiftClickListener implements View.OnClickListener {

    public final UserInfoFragmentGirl fragment;
    public final int position;
    public final AlertDialog dialog;

    public UserInfoGiftClickListener(UserInfoFragmentGirl fragment, int position, AlertDialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        JsonObject userinfo = UserInfoFragmentGirl.getUserInfo(fragment).get("userinfo").getAsJsonObject();
        String nickname = userinfo.get("nickname").getAsString();
        if (nickname.equals("0")) {
            ToastUtils.showToast("对不起，对方未公开联系方式！");
        } else {
            UserInfoFragmentGirl.showCheckDialog(fragment, position);
        }
        dialog.dismiss();
    }
}
