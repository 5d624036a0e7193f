/*
 * Handles the blacklist load reply for BlackListActivity. When "result" is 1, it stores the "list"
 * array on the activity, builds a BlackListAdapter over it with the activity's item listener,
 * attaches that adapter to the recycler view and refreshes the screen. Otherwise it shows "msg" as
 * a toast. onFailed does nothing.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.BlackListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class BlackListLoadCallback implements ResultCallback {

    public final BlackListActivity activity;

    public BlackListLoadCallback(BlackListActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();
        int ret = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        if (ret == 1) {
            BlackListActivity.setBlackItems(this.activity, object.get("list").getAsJsonArray());
            // The adapter is built from the array just stored, so the activity and the adapter
            // share one JsonArray. Each load replaces the previous adapter with a fresh one.
            BlackListActivity.setAdapter(this.activity, new BlackListAdapter(
                    BlackListActivity.getBlackItems(this.activity), BlackListActivity.getAdapterListener(this.activity)));
            BlackListActivity.getRecyclerView(this.activity).setAdapter(BlackListActivity.getAdapter(this.activity));
            BlackListActivity.getAdapter(this.activity).notifyDataSetChanged();
            // updateUI runs last, after the new items and adapter are in place.
            this.activity.updateUI();
        } else {
            ToastHelper.showToast(this.activity.getApplicationContext(), msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
