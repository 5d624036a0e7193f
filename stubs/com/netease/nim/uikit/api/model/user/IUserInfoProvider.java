// Stands in for the IM UI kit's user info provider: what the kit's screens and helpers ask for a user's profile.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    /** The profile known locally, or null. */
    UserInfo getUserInfo(String account);

    /** Delivers the profile, fetching it when it is not known locally. */
    <T extends UserInfo> void getUserInfoAsync(String account, SimpleCallback<T> callback);
}
