/*
 * Loads label options for RequestChatedActivity from the reply's "lists" array. It stores the
 * array on the activity, builds ReportAdapter instances over it, and shows the labels in the
 * activity's recycler.
 */
package app.request;

import com.elronor.meimei.ui.qiuliao.RequestChatedActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.report.callback.ReportAdapter;

public class RequestedListCallback implements ResultCallback {

    public final RequestChatedActivity activity;

    public RequestedListCallback(RequestChatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(data).getAsJsonObject();
        int resultCode = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();

        // "lists" is read without checking result, so every reply must hold a JSON array under
        // that key.
        JsonArray lists = object.get("lists").getAsJsonArray();
        RequestChatedActivity.setLabels(activity, lists);
        RequestChatedActivity.setLabelSelector(activity, new ReportAdapter(RequestChatedActivity.getLabels(activity)));
        RequestChatedActivity.getContextRecycler(activity).setAdapter(new ReportAdapter(RequestChatedActivity.getLabels(activity)));
        RequestChatedActivity.getLabelSelector(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailed(Exception error) {

    }
}
