/*
 * Implements the adapter's unblock callback for BlackListActivity. It asks the NIM FriendService
 * to remove the row's "accid" from the blacklist and passes the row to a BlackListRemoveCallback,
 * so the local list changes only after the SDK reports success.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.BlackListActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class BlackListUnblockListener implements BlackListAdapter.BlackListItemListener {

    public final BlackListActivity activity;

    public BlackListUnblockListener(BlackListActivity act) {
        this.activity = act;
    }

    @Override
    public void unblock(JsonObject item) {
        NIMClient.getService(FriendService.class).removeFromBlackList(item.get("accid").getAsString()).
                setCallback(new BlackListRemoveCallback(this, item));
    }

}
