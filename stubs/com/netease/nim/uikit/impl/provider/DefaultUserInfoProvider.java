// Stands in for the IM UI kit's default user info provider: reads and fetches profiles through the SDK's user service.
package com.netease.nim.uikit.impl.provider;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;

public class DefaultUserInfoProvider implements IUserInfoProvider {
    /** Code given when the account has no profile. */
    public static final int NOT_FOUND = 404;

    @Override
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends UserInfo> void getUserInfoAsync(String account, final SimpleCallback<T> callback) {
        UserInfo local = getUserInfo(account);
        if (local != null) {
            if (callback != null) {
                callback.onResult(true, (T) local, ResponseCode.RES_SUCCESS);
            }
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> infos) {
                        if (callback == null) {
                            return;
                        }
                        boolean found = infos != null && !infos.isEmpty();
                        callback.onResult(found, found ? (T) infos.get(0) : null,
                                found ? ResponseCode.RES_SUCCESS : NOT_FOUND);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) {
                            callback.onResult(false, null, code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onResult(false, null, ResponseCode.RES_EXCEPTION);
                        }
                    }
                });
    }
}
