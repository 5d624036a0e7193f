// Stands in for the IM whiteboard kit's user info provider.
package com.netease.nim.rtskit.api;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public abstract class IUserInfoProvider {
    public abstract UserInfo getUserInfo(String account);

    public abstract String getUserDisplayName(String account);
}
