/*
 * Handles the report reasons response for ReportActivity by storing the "lists" array in the
 * activity and showing it through ReportAdapter.
 */
package app.report.callback;

import com.elronor.meimei.ui.report.ReportActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class ReportListCallback implements ResultCallback {
    public final ReportActivity activity;

    public ReportListCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        result.get("result").getAsInt();
        result.get("msg").getAsString();
        // The response must hold a "lists" JSON array.
        ReportActivity.setTipsData(activity, result.get("lists").getAsJsonArray());
        ReportActivity.setTextBuilder(activity, new ReportAdapter(ReportActivity.getTipsData(activity)));
        // Two separate ReportAdapter instances wrap the same array: the one stored through
        // setTextBuilder and the one attached here. The notifyDataSetChanged call below goes to
        // the stored one.
        ReportActivity.getTipsRecyclerView(activity).setAdapter(new ReportAdapter(ReportActivity.getTipsData(activity)));
        ReportActivity.getTextBuilder(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailed(Exception e) {

    }
}
