/*
 * Puts the held account on the NIM friend-service blacklist when the view is clicked, handing
 * itself to a BlacklistReloadCallback so the callback can later read this activity and account.
 */
package app.core.state;

import android.view.View;

import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class BlacklistClickListener implements View.OnClickListener {
    public final TranslucentThemeActiviy activity;
    public final String account;

    public BlacklistClickListener(TranslucentThemeActiviy activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        NIMClient.getService(FriendService.class).addToBlackList(account)
                .setCallback(new BlacklistReloadCallback(this));

    }
}
