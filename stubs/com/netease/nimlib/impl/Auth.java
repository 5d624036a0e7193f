// Stands in for the IM SDK's login: any non-empty account and token are taken, one account at a time.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;

final class Auth implements AuthService {
    private final Server server;

    Auth(Server server) {
        this.server = server;
    }

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        return new Call<>(new Call.Task<LoginInfo>() {
            @Override
            public LoginInfo run() throws Exception {
                if (info == null || !info.valid()) {
                    throw Server.failure(ResponseCode.RES_INVALID);
                }
                server.setLogin(info.getAccount());
                Server.Account mine = server.mine();
                if (!mine.recents.isEmpty()) {
                    server.hub.emit(Server.EVENT_RECENT, new ArrayList<>(mine.recents.values()));
                }
                return info;
            }
        });
    }

    @Override
    public void logout() {
        Server.Account mine = server.mine();
        mine.chattingId = "";
        server.setLogin(null);
    }

    /**
     * Always 0 in this stub, unlike the SDK, where it gives the client type of the device that
     * kicked this login off.
     */
    @Override
    public int getKickedClientType() {
        return 0;
    }
}
