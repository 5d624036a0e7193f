/*
 * Opens a NIM one-to-one chat with the row's user when tapped, using the item's id as the account
 * and the adapter's context.
 */
package app.ixsatix;

import android.view.View;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;

public class P2pSessionClickListener implements View.OnClickListener {

    public final IxsaTixAdapter owner;
    public final JsonObject item;

    public P2pSessionClickListener(IxsaTixAdapter owner, JsonObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NimUIKit.startP2PSession(IxsaTixAdapter.getContext(owner), item.get("id").getAsString());
    }
}
