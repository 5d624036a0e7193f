/*
 * Confirm button of the video-call cost dialog from CallInfoCallback. It dismisses the dialog and
 * asks AVChatKit to place an outgoing video call to the account in info.
 */
package app.userinfo;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.elronor.meimei.beans.call.CallInfoBean;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class VideoCallConfirmListener implements View.OnClickListener {
    public final CallInfoCallback parent;
    public final AlertDialog dialog;
    public final CallInfoBean info;

    public VideoCallConfirmListener(CallInfoCallback parent, AlertDialog dialog, CallInfoBean info) {
        this.parent = parent;
        this.dialog = dialog;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the call starts. The id string built below is used both
        // as the callee account and to look up its display name.
        dialog.dismiss();
        // 发起视频通话
        AVChatKit.outgoingCall(
                parent.activity,
                info.getAccid() + "",
                UserInfoHelper.getUserDisplayName(info.getAccid() + ""),
                AVChatType.VIDEO.getValue(),
                1
        );
    }
}
