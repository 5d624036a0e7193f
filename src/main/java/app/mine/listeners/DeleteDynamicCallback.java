/*
 * Handles the server's reply to deleting one dynamic. On result 1 it builds a copy of the
 * adapter's list without the deleted entry and redraws the adapter. Whenever the reply parses, it
 * shows the server's "msg" text with the stored context. Failures do nothing.
 */
package app.mine.listeners;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class DeleteDynamicCallback implements ResultCallback {

    public final DynamicAdapter adapter;

    public final String dynamicId;

    public final Context context;

    public DeleteDynamicCallback(DynamicAdapter adapter, String dynamicId, Context context) {
        this.adapter = adapter;
        this.dynamicId = dynamicId;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject res = parser.parse(response).getAsJsonObject();
        int result = res.get("result").getAsInt();
        String msg = res.get("msg").getAsString();
        if (result == 1) {
            // The loop fills a new array instead of removing items in place, so it never changes
            // the array it is iterating. For example, ids [a, b, c] with dynamicId b give [a, c].
            JsonArray newList = new JsonArray();
            for (JsonElement item : DynamicAdapter.getList(adapter)) {
                // Every item must carry an "id" field. Ids are compared as strings, so every entry
                // equal to dynamicId is dropped, duplicates included.
                if (!item.getAsJsonObject().get("id").getAsString().equals(dynamicId)) {
                    newList.add(item);
                }
            }
            // The filtered copy is set on the adapter the delete came from and redrawn there.
            adapter.setList(newList);
            adapter.notifyDataSetChanged();
        }
        ToastHelper.showToast(context, msg);
    }

    @Override
    public void onFailed(Exception e) {

    }

}
