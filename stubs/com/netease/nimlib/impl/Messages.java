// Stands in for the IM SDK's message and system-message services: sending stores the sender's copy,
// then the server hands each receiver its own copy, updates its recent contacts and tells it if it is
// the one logged in.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import com.netease.nimlib.sdk.team.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Messages implements MsgService, MsgServiceObserve, SystemMessageService, SystemMessageObserver {
    private final Server server;

    Messages(Server server) {
        this.server = server;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.getValue() + "/" + sessionId;
    }

    private static Recent recent(Server.Account account, String sessionId, SessionTypeEnum type) {
        String key = key(sessionId, type);
        Recent recent = account.recents.get(key);
        if (recent == null) {
            recent = new Recent(sessionId, type);
            account.recents.put(key, recent);
        }
        return recent;
    }

    /** Keeps the message in the account's history, in place of an earlier copy with the same uuid. */
    private static void store(Server.Account account, Message message) {
        for (int i = 0; i < account.messages.size(); i++) {
            if (account.messages.get(i).isTheSame(message)) {
                account.messages.set(i, message);
                return;
            }
        }
        account.messages.add(message);
    }

    private static Message find(Server.Account account, String uuid) {
        for (Message message : account.messages) {
            if (message.getUuid().equals(uuid)) {
                return message;
            }
        }
        return null;
    }

    private static boolean chatting(Server.Account account, Message message) {
        return MSG_CHATTING_ACCOUNT_ALL.equals(account.chattingId)
                || message.getSessionId().equals(account.chattingId) && message.getSessionType() == account.chattingType;
    }

    /**
     * The resend flag is not read here; the SDK uses it to mark a resend of a message whose
     * earlier send failed. In this stub a resent message just takes the place of the stored copy
     * with the same uuid.
     */
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final Message msg = (Message) message;
        final String me = server.account();
        if (me != null) {
            synchronized (server) {
                msg.setFromAccount(me);
                msg.setDirect(MsgDirectionEnum.Out);
                msg.setStatus(MsgStatusEnum.sending);
                if (msg.getSessionType() != SessionTypeEnum.ChatRoom) {
                    Server.Account mine = server.data(me);
                    store(mine, msg);
                    recent(mine, msg.getSessionId(), msg.getSessionType()).update(msg);
                }
            }
        }
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() throws Exception {
                try {
                    Server.requireLogin(me);
                    upload(msg);
                    deliver(me, msg);
                    msg.setStatus(MsgStatusEnum.success);
                } catch (Exception e) {
                    msg.setStatus(MsgStatusEnum.fail);
                    throw e;
                } finally {
                    if (me != null) {
                        sent(me, msg);
                    }
                }
                return null;
            }
        });
    }

    private void upload(Message msg) throws Exception {
        if (!(msg.getAttachment() instanceof FileAttachment)) {
            return;
        }
        FileAttachment file = (FileAttachment) msg.getAttachment();
        if (file.getUrl() == null && file.getPath() != null) {
            msg.setAttachStatus(AttachStatusEnum.transferring);
            File source = new File(file.getPath());
            file.setMd5(Files.md5(source));
            file.setSize(source.length());
            file.setUrl(Files.store(source));
        }
        msg.setAttachStatus(AttachStatusEnum.transferred);
    }

    /** Tells the sender, if still logged in, how its message fared. */
    private void sent(String me, Message msg) {
        List<RecentContact> changed = new ArrayList<>();
        synchronized (server) {
            Recent recent = server.data(me).recents.get(key(msg.getSessionId(), msg.getSessionType()));
            if (recent != null && recent.last() == msg) {
                recent.setMsgStatus(msg.getStatus());
                changed.add(recent);
            }
        }
        if (me.equals(server.account())) {
            server.hub.emit(Server.EVENT_MSG_STATUS, msg);
            if (!changed.isEmpty()) {
                server.hub.emit(Server.EVENT_RECENT, changed);
            }
        }
    }

    private void deliver(String me, Message msg) throws Call.Failure {
        List<String> receivers = new ArrayList<>();
        synchronized (server) {
            if (msg.getSessionType() == SessionTypeEnum.P2P) {
                if (server.data(msg.getSessionId()).blacklist.contains(me)) {
                    throw Server.failure(ResponseCode.RES_IN_BLACK_LIST);
                }
                if (!msg.getSessionId().equals(me)) {
                    receivers.add(msg.getSessionId());
                }
            } else if (msg.getSessionType() == SessionTypeEnum.Team) {
                TeamRecord team = server.teams.get(msg.getSessionId());
                if (team == null || !team.members.containsKey(me)) {
                    throw Server.failure(Teams.RES_TEAM_ENOTEXIST);
                }
                receivers.addAll(team.members.keySet());
                receivers.remove(me);
            }
        }
        if (msg.getMsgAck() && msg.getSessionType() == SessionTypeEnum.Team) {
            msg.ackTargets = new ArrayList<>(receivers);
            msg.ackAccounts = new java.util.LinkedHashSet<>();
        }
        for (String receiver : receivers) {
            receive(receiver, msg.copyFor(receiver, server.parser));
        }
    }

    private void receive(String receiver, Message copy) {
        Recent recent;
        synchronized (server) {
            for (IMMessageFilter filter : server.filters) {
                if (filter.shouldIgnore(copy)) {
                    return;
                }
            }
            Server.Account account = server.data(receiver);
            store(account, copy);
            recent = recent(account, copy.getSessionId(), copy.getSessionType());
            recent.update(copy);
            if (!receiver.equals(server.account()) || !chatting(account, copy)) {
                recent.unreadCount++;
            }
        }
        if (receiver.equals(server.account())) {
            server.hub.emit(Server.EVENT_RECEIVE, new ArrayList<IMMessage>(Collections.singletonList(copy)));
            server.hub.emit(Server.EVENT_RECENT, new ArrayList<RecentContact>(Collections.singletonList(recent)));
        }
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, final boolean notify) {
        final Message msg = (Message) message;
        final String me = server.account();
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() throws Exception {
                Server.requireLogin(me);
                Recent recent;
                synchronized (server) {
                    Server.Account mine = server.data(me);
                    store(mine, msg);
                    recent = recent(mine, msg.getSessionId(), msg.getSessionType());
                    recent.update(msg);
                }
                if (notify && me.equals(server.account())) {
                    server.hub.emit(Server.EVENT_RECEIVE, new ArrayList<IMMessage>(Collections.singletonList(msg)));
                    server.hub.emit(Server.EVENT_RECENT, new ArrayList<RecentContact>(Collections.singletonList(recent)));
                }
                return null;
            }
        });
    }

    /** The logged-in account's copy of a message, found by its uuid. */
    private Message own(IMMessage message) throws Call.Failure {
        synchronized (server) {
            for (Message stored : server.mine().messages) {
                if (stored.getUuid().equals(message.getUuid()) && stored.ackAccounts != null) {
                    return stored;
                }
            }
        }
        throw Server.failure(ResponseCode.RES_EPARAM);
    }

    /** Marks a read-receipt team message as read by the logged-in account. */
    @Override
    public InvocationFuture<Void> sendTeamMessageReceipt(final IMMessage message) {
        final String me = server.account();
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() throws Exception {
                Server.requireLogin(me);
                Message stored = own(message);
                synchronized (server) {
                    if (stored.ackTargets.contains(me)) {
                        stored.ackAccounts.add(me);
                    }
                }
                return null;
            }
        });
    }

    /** Who of the members asked has read a read-receipt team message, and who not yet. */
    @Override
    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(final IMMessage message) {
        final String me = server.account();
        return new Call<>(new Call.Task<TeamMsgAckInfo>() {
            @Override
            public TeamMsgAckInfo run() throws Exception {
                Server.requireLogin(me);
                Message stored = own(message);
                synchronized (server) {
                    List<String> unAck = new ArrayList<>(stored.ackTargets);
                    unAck.removeAll(stored.ackAccounts);
                    return new TeamMsgAckInfo(new ArrayList<>(stored.ackAccounts), unAck);
                }
            }
        });
    }

    /** Tells the peer that this account has read the session up to the message. */
    @Override
    public InvocationFuture<Void> sendMessageReceipt(final String sessionId, final IMMessage message) {
        final String me = server.account();
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() throws Exception {
                Server.requireLogin(me);
                if (sessionId == null || sessionId.equals(me)) {
                    throw Server.failure(ResponseCode.RES_EPARAM);
                }
                synchronized (server) {
                    for (Message sent : server.data(sessionId).messages) {
                        if (sent.getSessionType() == SessionTypeEnum.P2P && me.equals(sent.getSessionId())
                                && sent.getDirect() == MsgDirectionEnum.Out && sent.getTime() <= message.getTime()) {
                            sent.setRemoteRead();
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        synchronized (server) {
            Server.Account mine = server.mine();
            Message stored = find(mine, message.getUuid());
            if (stored != null) {
                stored.setStatus(message.getStatus());
            }
            Recent recent = mine.recents.get(key(message.getSessionId(), message.getSessionType()));
            if (recent != null && recent.last().isTheSame(message)) {
                recent.setMsgStatus(message.getStatus());
            }
        }
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new Call<>(new Call.Task<List<RecentContact>>() {
            @Override
            public List<RecentContact> run() {
                return queryRecentContactsBlock();
            }
        });
    }

    /** Newest first. */
    private List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> list;
        synchronized (server) {
            list = new ArrayList<RecentContact>(server.mine().recents.values());
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        deleteRecentContact2(recent.getContactId(), recent.getSessionType());
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        Recent removed;
        synchronized (server) {
            removed = server.mine().recents.remove(key(account, sessionType));
        }
        if (removed != null) {
            server.hub.emit(Server.EVENT_RECENT_DELETED, removed);
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (server) {
            for (Iterator<Message> it = server.mine().messages.iterator(); it.hasNext(); ) {
                Message message = it.next();
                if (message.getSessionId().equals(account) && message.getSessionType() == sessionType) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void clearMsgDatabase(boolean clearRecent) {
        synchronized (server) {
            Server.Account mine = server.mine();
            mine.messages.clear();
            if (clearRecent) {
                mine.recents.clear();
            }
        }
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(final IMMessage anchor,
                                                                final QueryDirectionEnum direction, final int limit,
                                                                final boolean asc) {
        return new Call<>(new Call.Task<List<IMMessage>>() {
            @Override
            public List<IMMessage> run() {
                long time = anchor.getTime() == 0 && direction == QueryDirectionEnum.QUERY_OLD ? Long.MAX_VALUE
                        : anchor.getTime();
                List<IMMessage> session = new ArrayList<>();
                synchronized (server) {
                    for (Message message : server.mine().messages) {
                        if (message.getSessionId().equals(anchor.getSessionId())
                                && message.getSessionType() == anchor.getSessionType()
                                && !message.isTheSame(anchor)
                                && (direction == QueryDirectionEnum.QUERY_OLD ? message.getTime() <= time
                                : message.getTime() >= time)) {
                            session.add(message);
                        }
                    }
                }
                Collections.sort(session, new Comparator<IMMessage>() {
                    @Override
                    public int compare(IMMessage a, IMMessage b) {
                        return Long.compare(a.getTime(), b.getTime());
                    }
                });
                // the old side ends at the anchor, the new side starts there
                List<IMMessage> page = direction == QueryDirectionEnum.QUERY_OLD
                        ? session.subList(Math.max(0, session.size() - limit), session.size())
                        : session.subList(0, Math.min(limit, session.size()));
                page = new ArrayList<>(page);
                if (!asc) {
                    Collections.reverse(page);
                }
                return page;
            }
        });
    }

    /**
     * This only scans the logged-in account's text messages held in memory for a case-insensitive
     * substring, while the SDK answers from its local full-text search index.
     */
    @Override
    public List<MsgIndexRecord> searchAllSessionBlock(String query, int limit) {
        List<MsgIndexRecord> records = new ArrayList<>();
        if (query == null || query.isEmpty()) {
            return records;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
        synchronized (server) {
            for (Message message : server.mine().messages) {
                if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null
                        && message.getContent().toLowerCase(Locale.ROOT).contains(needle)) {
                    String key = key(message.getSessionId(), message.getSessionType());
                    if (!sessions.containsKey(key)) {
                        sessions.put(key, new ArrayList<IMMessage>());
                    }
                    sessions.get(key).add(message);
                }
            }
        }
        for (List<IMMessage> hits : sessions.values()) {
            records.add(new MsgIndexRecord(hits));
        }
        Collections.sort(records, new Comparator<MsgIndexRecord>() {
            @Override
            public int compare(MsgIndexRecord a, MsgIndexRecord b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return records.size() > limit ? new ArrayList<>(records.subList(0, limit)) : records;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        synchronized (server) {
            server.parser = parser;
        }
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        synchronized (server) {
            server.filters.add(filter);
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (server) {
            Server.Account mine = server.mine();
            mine.chattingId = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
            mine.chattingType = sessionType;
        }
        if (account != null && !MSG_CHATTING_ACCOUNT_NONE.equals(account) && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    private void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Recent recent;
        synchronized (server) {
            recent = server.mine().recents.get(key(account, sessionType));
            if (recent == null || recent.unreadCount == 0) {
                return;
            }
            recent.unreadCount = 0;
        }
        server.hub.emit(Server.EVENT_RECENT, new ArrayList<RecentContact>(Collections.singletonList(recent)));
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        server.hub.register(Server.EVENT_RECEIVE, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        server.hub.register(Server.EVENT_MSG_STATUS, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        server.hub.register(Server.EVENT_RECENT, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        server.hub.register(Server.EVENT_RECENT_DELETED, observer, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        server.hub.register(Server.EVENT_BROADCAST, observer, register);
    }

    /** Hands a system message to an account's store; the logged-in account is told at once. */
    void system(String receiver, SystemMessage message) {
        int unread;
        synchronized (server) {
            message.setMessageId(server.nextId());
            Server.Account account = server.data(receiver);
            account.system.add(0, message);
            unread = querySystemMessageUnreadCount(account);
        }
        if (receiver.equals(server.account())) {
            server.hub.emit(Server.EVENT_SYSTEM_UNREAD, unread);
        }
    }

    @Override
    public InvocationFuture<List<SystemMessage>> querySystemMessages(final int offset, final int limit) {
        return new Call<>(new Call.Task<List<SystemMessage>>() {
            @Override
            public List<SystemMessage> run() {
                synchronized (server) {
                    List<SystemMessage> all = server.mine().system;
                    int from = Math.min(offset, all.size());
                    return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
                }
            }
        });
    }

    private static int querySystemMessageUnreadCount(Server.Account account) {
        int count = 0;
        for (SystemMessage message : account.system) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void resetSystemMessageUnreadCount() {
        synchronized (server) {
            for (SystemMessage message : server.mine().system) {
                message.setUnread(false);
            }
        }
        server.hub.emit(Server.EVENT_SYSTEM_UNREAD, 0);
    }

    @Override
    public void deleteSystemMessage(long messageId) {
        synchronized (server) {
            Iterator<SystemMessage> it = server.mine().system.iterator();
            while (it.hasNext()) {
                if (it.next().getMessageId() == messageId) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        server.hub.register(Server.EVENT_SYSTEM_UNREAD, observer, register);
    }
}
