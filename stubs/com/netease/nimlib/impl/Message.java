// Stands in for the IM SDK's message: one account's copy; the receiver gets its own copy.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Message implements ChatRoomMessage {
    private String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private MsgTypeEnum msgType;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content = "";
    private long time;
    private MsgAttachment attachment;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private Map<String, Object> remoteExtension;
    private String pushContent;
    private boolean msgAck;
    private boolean remoteRead;
    /** Read-receipt team message: the members asked, and those who have read it (shared by every copy). */
    java.util.List<String> ackTargets;
    java.util.Set<String> ackAccounts;

    /** A new message from the logged-in account. */
    public static Message outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        Message message = new Message();
        message.uuid = UUID.randomUUID().toString();
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.msgType = msgType;
        message.fromAccount = Server.get().account();
        message.time = System.currentTimeMillis();
        return message;
    }

    /** The receiver's copy: incoming, in the session named from the receiver's side, attachment sent as JSON. */
    Message copyFor(String receiver, MsgAttachmentParser parser) {
        Message copy = new Message();
        copy.uuid = uuid;
        copy.sessionType = sessionType;
        copy.sessionId = sessionType == SessionTypeEnum.P2P ? fromAccount : sessionId;
        copy.fromAccount = fromAccount;
        copy.msgType = msgType;
        copy.status = MsgStatusEnum.success;
        copy.direct = MsgDirectionEnum.In;
        copy.content = content;
        copy.time = time;
        copy.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        copy.pushContent = pushContent;
        copy.msgAck = msgAck;
        copy.ackTargets = ackTargets;
        copy.ackAccounts = ackAccounts;
        if (attachment != null) {
            String json = attachment.toJson(true);
            if (msgType == MsgTypeEnum.custom) {
                copy.attachment = parser == null ? null : parser.parse(json);
            } else if (msgType == MsgTypeEnum.file) {
                copy.attachment = new FileAttachment(json);
            } else {
                copy.attachment = attachment;
            }
        }
        return copy;
    }

    public void setTime(long time) {
        this.time = time;
    }

    void setRemoteRead() {
        remoteRead = true;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        fromAccount = account;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum status) {
        attachStatus = status;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        remoteExtension = extension;
    }

    /** Nothing here sets a local extension. */
    @Override
    public Map<String, Object> getLocalExtension() {
        return null;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public boolean getMsgAck() {
        return msgAck;
    }

    @Override
    public void setMsgAck() {
        msgAck = true;
    }

    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }
}
