/*
 * Forwards a tap on a GoddessAdapter row to the adapter's OnItemClickListener with that row's JSON
 * item; the listener must be set.
 */
package app.ixsatix;

import android.view.View;

import com.google.gson.JsonObject;

public class ItemClickListener implements View.OnClickListener {

    public final GoddessAdapter adapter;
    public final JsonObject item;

    public ItemClickListener(GoddessAdapter adapter, JsonObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        GoddessAdapter.getListener(adapter).onItemClick(item);
    }
}
