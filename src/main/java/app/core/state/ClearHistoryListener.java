/*
 * Answers a confirmation dialog for clearing a peer-to-peer chat. Both buttons finish the stored
 * activity, but only OK clears the history for sessionId.
 */
package app.core.state;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ClearHistoryListener implements EasyAlertDialogHelper.OnDialogActionListener {

    public final TranslucentThemeActiviy activity;
    public final String sessionId;

    public ClearHistoryListener(TranslucentThemeActiviy activity, String sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public void doCancelAction() {
        activity.finish();
    }

    @Override
    public void doOkAction() {
        // The SDK's stored history is cleared first, then notifyClearMessages tells the UI kit's
        // message list helper about the same session id, and only then does the activity finish.
        NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.P2P);
        MessageListPanelHelper.getInstance().notifyClearMessages(sessionId);
        activity.finish();
    }
}
