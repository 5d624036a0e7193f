/*
 * Records the start and end of a whiteboard session as custom P2P messages built from
 * RTSAttachment. A start is added to the open message list and sent to the peer. A finish is only
 * saved locally, with success status.
 */
package app.rensanex;

import com.elronor.meimei.session.extension.RTSAttachment;
import com.netease.nim.rtskit.api.listener.RTSEventListener;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 白板事件监听
 */
public final class RtsSessionListener implements RTSEventListener {

    @Override
    public void onRTSFinish(String sessionId, boolean isFinishedByTimeout) {
        // The finish message uses attachment byte 1, while onRTSStartSuccess uses byte 0.
        RTSAttachment info = new RTSAttachment((byte) 1);
        IMMessage finishMessage = MessageBuilder.createCustomMessage(
                sessionId,
                SessionTypeEnum.P2P,
                info.getContent(),
                info
        );

        // When the session did not time out, the message is set as incoming from the peer. On
        // timeout it keeps the sender and direction that MessageBuilder gave it.
        if (!isFinishedByTimeout) {
            finishMessage.setFromAccount(sessionId);
            finishMessage.setDirect(MsgDirectionEnum.In);
        }

        finishMessage.setStatus(MsgStatusEnum.success);
        // The message is stored locally only, so no finish message reaches the peer.
        NIMClient.getService(MsgService.class).saveMessageToLocal(finishMessage, true);
    }

    /**
     * 实现RTSEventListener接口:RTS回话开始成功
     */
    @Override
    public void onRTSStartSuccess(String sessionId) {
        RTSAttachment info = new RTSAttachment((byte) 0);
        IMMessage startMessage = MessageBuilder.createCustomMessage(
                sessionId,
                SessionTypeEnum.P2P,
                info.getContent(),
                info
        );

        // The message is added to the message list panel before it is sent, so it appears without
        // waiting for the send to finish.
        MessageListPanelHelper.getInstance().notifyAddMessage(startMessage);
        NIMClient.getService(MsgService.class).sendMessage(startMessage, false);
    }
}
