/*
 * Links one row's delete button to a delete request. On click it passes the row item's "id" and
 * the button's context to DynamicAdapter.removeDynamic, which sends the request and later updates
 * the adapter.
 */
package app.mine.listeners;

import android.view.View;

import com.google.gson.JsonObject;

public class DeleteDynamicClickListener implements View.OnClickListener {

    public final JsonObject item;
    public final DynamicAdapter adapter;
    public final DynamicAdapter.DynamicViewHolder holder;

    public DeleteDynamicClickListener(DynamicAdapter adapter, JsonObject item, DynamicAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DynamicAdapter.removeDynamic(adapter, item.get("id").getAsString(), holder.deleteButton.getContext());
    }

}
