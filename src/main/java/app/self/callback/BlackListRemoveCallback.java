/*
 * Receives the instant-messaging SDK's result for one blacklist removal. On success it removes the
 * row from BlackListActivity's list; on failure it shows a toast. onException does nothing.
 */
package app.self.callback;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.BlackListActivity;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;

public class BlackListRemoveCallback implements RequestCallback<Void> {

    public final BlackListUnblockListener listener;
    public final JsonObject item;

    public BlackListRemoveCallback(BlackListUnblockListener listener, JsonObject item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onSuccess(Void param) {
        // The SDK call was keyed by the row's "accid", but the local list is updated by its "id"
        // field, so both fields must be present.
        BlackListActivity.removeFromBlacklist(listener.activity,item.get("id").getAsString());
    }

    @Override
    public void onFailed(int code) {
        // Code 408 shows the network-unavailable string resource; any other code is shown as-is
        // after "on failed:".
        if (code == 408) {
            ToastHelper.showToast(listener.activity, R.string.network_is_not_available);
        } else {
            ToastHelper.showToast(listener.activity, "on failed:" + code);
        }
    }

    @Override
    public void onException(Throwable exception) {

    }
}
