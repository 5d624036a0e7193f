// Stands in for the IM SDK's server and the SDK's state: every account's profile, history, recent
// contacts, blacklist and system messages, and the teams, held in memory in this process. One account
// is logged in at a time; events go to it.
package com.netease.nimlib.impl;

import android.content.Context;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Server {
    static final String EVENT_RECEIVE = "receive";
    static final String EVENT_MSG_STATUS = "msgStatus";
    static final String EVENT_RECENT = "recent";
    static final String EVENT_RECENT_DELETED = "recentDeleted";
    static final String EVENT_BROADCAST = "broadcast";
    static final String EVENT_SYSTEM_UNREAD = "systemUnread";

    private static final Server INSTANCE = new Server();

    /** What the server keeps for one account. */
    static final class Account {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final List<SystemMessage> system = new ArrayList<>();
        String chattingId = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        SessionTypeEnum chattingType = SessionTypeEnum.None;
    }

    final Hub hub = new Hub();
    final Map<String, User> users = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, TeamRecord> teams = new LinkedHashMap<>();
    final List<IMMessageFilter> filters = new ArrayList<>();
    MsgAttachmentParser parser;
    Context context;
    SDKOptions options = new SDKOptions();
    boolean notificationEnabled = true;
    StatusBarNotificationConfig notificationConfig;
    private String account;
    private long nextId = 1;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private Server() {
        Auth auth = new Auth(this);
        services.put(AuthService.class, auth);
        Users users = new Users(this);
        services.put(UserService.class, users);
        services.put(FriendService.class, users);
        Messages messages = new Messages(this);
        services.put(MsgService.class, messages);
        services.put(MsgServiceObserve.class, messages);
        services.put(SystemMessageService.class, messages);
        services.put(SystemMessageObserver.class, messages);
        Teams teams = new Teams(this);
        services.put(TeamService.class, teams);
        Files files = new Files(this);
        services.put(NosService.class, files);
        services.put(MiscService.class, files);
        services.put(LuceneService.class, files);
        services.put(MixPushService.class, files);
        services.put(com.netease.nimlib.sdk.chatroom.ChatRoomService.class, new ChatRooms());
    }

    public static Server get() {
        return INSTANCE;
    }

    /**
     * Starts the SDK side of a new app process: observers, parser, filters and login start empty; what the
     * server holds (profiles, histories, teams) stays.
     */
    public synchronized void init(Context context, SDKOptions options) {
        hub.clear();
        parser = null;
        filters.clear();
        account = null;
        notificationEnabled = true;
        this.options = new SDKOptions();
        notificationConfig = null;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (options != null) {
            this.options = options;
            notificationConfig = options.statusBarNotificationConfig;
        }
        Storage.init(this.context, this.options.sdkStorageRootPath);
    }

    public <T> T service(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such service in the IM SDK stand-in: " + clazz.getName());
        }
        return clazz.cast(service);
    }

    /** The logged-in account, or null. */
    public synchronized String account() {
        return account;
    }

    /** Logs in with credentials saved by an earlier run, as the SDK does when it starts. */
    public void restoreLogin(String account) {
        setLogin(account);
    }

    public synchronized boolean notificationEnabled() {
        return notificationEnabled;
    }

    synchronized void setLogin(String account) {
        this.account = account;
        if (account != null) {
            data(account);
        }
    }

    public synchronized void setNotification(boolean enabled, StatusBarNotificationConfig config) {
        notificationEnabled = enabled;
        if (config != null) {
            notificationConfig = config;
        }
    }

    /** The known profile of an account, or null. */
    public synchronized User user(String account) {
        return account == null ? null : users.get(account);
    }

    /** Sets an account's nickname and avatar, as the app's server does through the IM server's API. */
    public synchronized void setProfile(String account, String name, String avatar) {
        data(account);
        users.get(account).update(UserInfoFieldEnum.Name, name);
        users.get(account).update(UserInfoFieldEnum.AVATAR, avatar);
    }

    /** The server's record of an account; an account exists once it logs in or is written to. */
    synchronized Account data(String account) {
        Account data = accounts.get(account);
        if (data == null) {
            data = new Account();
            accounts.put(account, data);
            users.put(account, new User(account));
        }
        return data;
    }

    /** The logged-in account's record; an empty throwaway one when nobody is logged in. */
    synchronized Account mine() {
        return account == null ? new Account() : data(account);
    }

    synchronized long nextId() {
        return nextId++;
    }

    /** Sends a broadcast to every account, as the server's operator would; the logged-in one sees it now. */
    public void broadcast(String fromAccount, String content) {
        hub.emit(EVENT_BROADCAST, new BroadcastMessage(fromAccount, System.currentTimeMillis(), content));
    }

    static Call.Failure failure(int code) {
        return new Call.Failure(code);
    }

    static void requireLogin(String account) throws Call.Failure {
        if (account == null) {
            throw failure(ResponseCode.RES_INVALID);
        }
    }
}
