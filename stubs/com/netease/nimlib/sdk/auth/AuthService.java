// Stands in for the IM SDK's login service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();

    /** The client type that kicked this one out, 0 if none. */
    int getKickedClientType();
}
