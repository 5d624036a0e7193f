/*
 * Merges one page of the message list from a server reply into the fragment's held JsonArray. Page
 * 1 replaces the held array with a fresh one and reattaches the adapter, while later pages append
 * to it. After the merge it shows either the empty view or the content view, based on the total
 * held. Results other than 1, and failures, change nothing.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class MessageListCallback implements ResultCallback {

    public final MessageMainFragment fragment;

    public MessageListCallback(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject res = parser.parse(response).getAsJsonObject();
        int result = res.get("result").getAsInt();
        String msg = res.get("msg").getAsString();

        if (result == 1) {
            JsonArray list = res.get("list").getAsJsonArray();
            // Page 1 starts from an empty array so a refresh drops old rows. For example, page 1
            // with 3 items holds 3, and then page 2 with 2 items holds 5.
            if (MessageMainFragment.getPage(fragment) == 1) {
                MessageMainFragment.setList(fragment, new JsonArray());
                MessageMainFragment.getRecyclerView(fragment).setAdapter(
                        MessageMainFragment.getAdapter(fragment));
            }
            // The adapter is handed the same array that was just extended, and it is redrawn only
            // when this page brought items.
            if (list.size() != 0) {
                MessageMainFragment.getList(fragment).addAll(list);
                MessageMainFragment.getAdapter(fragment).setData(MessageMainFragment.getList(fragment));
                MessageMainFragment.getAdapter(fragment).notifyDataSetChanged();
            }
            // Visibility follows the whole held list, not this page, so an empty page 2 after a
            // full page 1 keeps the content view shown.
            if(MessageMainFragment.getList(fragment).size() == 0) {
                MessageMainFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                MessageMainFragment.getContentView(fragment).setVisibility(View.GONE);
            } else {
                MessageMainFragment.getEmptyView(fragment).setVisibility(View.GONE);
                MessageMainFragment.getContentView(fragment).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }

}
