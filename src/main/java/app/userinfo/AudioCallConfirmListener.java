/*
 * Confirm button of the audio-call cost dialog that CallInfoCallback builds. It dismisses the
 * dialog and then asks AVChatKit to place an outgoing audio call to the account in info.
 */
package app.userinfo;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.beans.call.CallInfoBean;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AudioCallConfirmListener implements View.OnClickListener {
    public final CallInfoCallback parent;
    public final AlertDialog dialog;
    public final CallInfoBean info;

    public AudioCallConfirmListener(CallInfoCallback parent, AlertDialog dialog, CallInfoBean info) {
        this.parent = parent;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // If the user-info screen is already finishing, the dialog still closes but no call is
        // placed.
        if (!parent.activity.isFinishing()) {
            // The account id becomes a string by adding "", and that same string is used to look
            // up the display name.
            AVChatKit.outgoingCall(
                    parent.activity,
                    info.getAccid() + "",
                    UserInfoHelper.getUserDisplayName(info.getAccid() + ""),
                    AVChatType.AUDIO.getValue(),
                    1
            );
        }
    }
}
