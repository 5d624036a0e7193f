/*
 * Lets the AV chat kit look up user info and display names. Each call is delegated to UIKit.
 */
package app.chat;

import com.elronor.meimei.NimApplication;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoProviderImpl extends IUserInfoProvider {

    public final NimApplication application;

    public UserInfoProviderImpl(NimApplication application) {
        this.application = application;
    }

    @Override
    public UserInfo getUserInfo(String account) {
        // Uses whichever user info provider is registered with NimUIKit at the time of the call.
        return NimUIKit.getUserInfoProvider().getUserInfo(account);
    }

    @Override
    public String getUserDisplayName(String account) {
        // The display name comes from UserInfoHelper for the given account.
        return UserInfoHelper.getUserDisplayName(account);
    }
}
