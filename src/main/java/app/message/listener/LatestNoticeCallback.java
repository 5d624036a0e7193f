/*
 * Fills the message fragment's notice header from a server reply. Only when result is 1 and
 * "lists" is non-empty does it hide the empty view and show the first entry's title, time and
 * description. It then stores that entry's id on the fragment and marks the notice as shown. Any
 * other reply, or a failure, leaves the views unchanged.
 */
package app.message.listener;

import android.view.View;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.JsonUtil;
import app.net.callback.ResultCallback;

public class LatestNoticeCallback implements ResultCallback {

    public final MessageMainFragment fragment;

    public LatestNoticeCallback(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject res = parser.parse(response).getAsJsonObject();
        int result = res.get("result").getAsInt();

        if (result == 1) {
            JsonArray list = res.get("lists").getAsJsonArray();
            // An empty "lists" array leaves the empty view and the shown flag untouched.
            if (list.size() != 0) {
                MessageMainFragment.getEmptyView(fragment).setVisibility(View.GONE);
                // Only index 0 is read; any further entries are ignored.
                JsonObject item = list.get(0).getAsJsonObject();
                MessageMainFragment.getTitleView(fragment).setText(JsonUtil.getString(item, "title"));
                MessageMainFragment.getTimeView(fragment).setText(item.get("createtime").getAsString());
                MessageMainFragment.getDescView(fragment).setText(JsonUtil.getString(item, "desc"));
                MessageMainFragment.setNoticeId(fragment, JsonUtil.getString(item, "id"));
                // Status "1" hides the status view; every other value, for example "0", makes it
                // visible.
                if ("1".equals(JsonUtil.getString(item, "status"))) {
                    MessageMainFragment.getStatusView(fragment).setVisibility(View.GONE);
                } else {
                    MessageMainFragment.getStatusView(fragment).setVisibility(View.VISIBLE);
                }
                // The flag is set only after every view has been filled.
                MessageMainFragment.setNoticeShown(fragment, true);
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }

}
