/*
 * Gives RTSKit user names and profiles by passing each account on: display names come from
 * UserInfoHelper and UserInfo objects from the NimUIKit provider.
 */
package app.rensanex;

import com.netease.nim.rtskit.api.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 用户信息接口实现
 */
public final class RtsUserInfoProvider extends IUserInfoProvider {

    @Override
    public String getUserDisplayName(String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NimUIKit.getUserInfoProvider().getUserInfo(account);
    }
}
