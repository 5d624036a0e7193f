// Stands in for the IM SDK's profile and blacklist services.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Users implements UserService, FriendService {
    private final Server server;

    Users(Server server) {
        this.server = server;
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return server.user(account);
    }

    private List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = server.user(account);
            if (user != null) {
                list.add(user);
            }
        }
        return list;
    }

    @Override
    public List<NimUserInfo> getAllUserInfo() {
        synchronized (server) {
            return new ArrayList<NimUserInfo>(server.users.values());
        }
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(final List<String> accounts) {
        return new Call<>(new Call.Task<List<NimUserInfo>>() {
            @Override
            public List<NimUserInfo> run() {
                return getUserInfoList(accounts);
            }
        });
    }

    /** The logged-in account's cached profile changes at once, in place; the server's answer follows. */
    @Override
    public InvocationFuture<Void> updateUserInfo(final Map<UserInfoFieldEnum, Object> fields) {
        final String me = server.account();
        final User user = me == null ? null : server.user(me);
        if (user != null) {
            synchronized (server) {
                for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
                    user.update(field.getKey(), field.getValue());
                }
            }
        }
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() throws Exception {
                Server.requireLogin(me);
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> addToBlackList(final String account) {
        return blacklist(account, true);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(final String account) {
        return blacklist(account, false);
    }

    private InvocationFuture<Void> blacklist(final String account, final boolean add) {
        final String me = server.account();
        return new Call<>(new Call.Task<Void>() {
            @Override
            public Void run() throws Exception {
                Server.requireLogin(me);
                synchronized (server) {
                    if (add) {
                        server.data(me).blacklist.add(account);
                    } else {
                        server.data(me).blacklist.remove(account);
                    }
                }
                return null;
            }
        });
    }
}
