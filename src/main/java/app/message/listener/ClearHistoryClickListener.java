/*
 * On click, clears the local message database through the IM SDK's MsgService and then shows a
 * fixed success toast; the toast follows the call directly, with no check of its outcome.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.message.MessageMainFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import app.ui.toast.ToastUtils;

public class ClearHistoryClickListener implements View.OnClickListener {

    public final MessageMainFragment fragment;

    public ClearHistoryClickListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
        ToastUtils.showToastResId(R.string.clear_msg_history_success);
    }

}
