// Stands in for the IM SDK's message service: every call acts on the logged-in account's own copy.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {
    /** For setChattingAccount: no session open / every session open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores the message in the logged-in account's history; notify tells the receive observers. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message);

    void updateIMMessageStatus(IMMessage message);

    /** Marks a team message that asks for read receipts as read by the logged-in account. */
    InvocationFuture<Void> sendTeamMessageReceipt(IMMessage message);

    /** The readers and non-readers of a team message that asks for read receipts. */
    InvocationFuture<com.netease.nimlib.sdk.team.model.TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void deleteRecentContact(RecentContact recent);

    void deleteRecentContact2(String account, SessionTypeEnum sessionType);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    void clearMsgDatabase(boolean clearRecent);

    /** Up to limit messages of the anchor's session before (QUERY_OLD) or after it; an anchor time of 0 means now. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                         boolean asc);

    /** Text messages of the logged-in account containing the query: one record per session, newest first. */
    List<MsgIndexRecord> searchAllSessionBlock(String query, int limit);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** Incoming messages the filter ignores are neither stored nor reported. */
    void registerIMMessageFilter(IMMessageFilter filter);

    /** The session now on screen: its incoming messages count as read. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);
}
