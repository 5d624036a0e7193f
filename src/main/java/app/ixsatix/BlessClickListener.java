/*
 * Handles a click on a fate row's like icon by passing the list id, the holder's likeIcon, the
 * holder and the item to FateAdapter.sendBless, with whether the item's "blessed" field is the
 * string "true"; a missing "blessed" field throws on click.
 */
package app.ixsatix;

import android.view.View;

import com.google.gson.JsonObject;

public class BlessClickListener implements View.OnClickListener {
    public final FateAdapter adapter;
    public final String listId;
    public final FateAdapter.FateHolder holder;
    public final JsonObject item;

    public BlessClickListener(FateAdapter adapter, String listId, FateAdapter.FateHolder holder, JsonObject item) {
        this.adapter = adapter;
        this.listId = listId;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        //赠送祝福
        adapter.sendBless(listId, holder.likeIcon, item.get("blessed").getAsString().equals("true"), holder, item);
    }
}
