/*
 * Merges one page of DynamicActivity's dynamics from a server reply into the activity's held array
 * and its static adapter. Page 1 swaps in a fresh array and reattaches the adapter, while later
 * pages append. The empty view then follows the total held. A result other than 1 shows "msg", and
 * a failure does nothing.
 */
package app.mine.listeners;

import android.view.View;

import com.elronor.meimei.ui.mine.DynamicActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class DynamicDetailCallback implements ResultCallback {

    public final DynamicActivity activity;

    public DynamicDetailCallback(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject res = parser.parse(response).getAsJsonObject();
        int result = res.get("result").getAsInt();
        String msg = res.get("msg").getAsString();

        if (result == 1) {
            JsonArray list = res.get("list").getAsJsonArray();
            // For example, page 1 with 4 items holds 4 and page 2 with 3 holds 7. A refresh back
            // to page 1 that returns 0 items holds 0 and shows the empty view.
            if (DynamicActivity.getPage(activity) == 1) {
                DynamicActivity.setDynamics(activity, new JsonArray());
                DynamicActivity.getRecyclerView(activity).setAdapter(DynamicActivity.adapter);
            }
            // An empty later page changes nothing, so the empty view shows only when no items are
            // held at all.
            if (list.size() != 0 || DynamicActivity.getPage(activity) == 1) {
                DynamicActivity.getDynamics(activity).addAll(list);
                // The adapter is given the same array the activity holds, so it sees every append
                // once it is notified.
                DynamicActivity.adapter.setList(DynamicActivity.getDynamics(activity));
                DynamicActivity.adapter.notifyDataSetChanged();
            }
            if (DynamicActivity.getDynamics(activity).size() == 0) {
                DynamicActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            } else {
                DynamicActivity.getEmptyView(activity).setVisibility(View.GONE);
            }
        } else {
            // Only results other than 1 show a toast here; successful loads stay silent.
            ToastHelper.showToast(activity.getApplicationContext(), msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }

}
