/*
 * Applies a page of money records to MoneyDescActivity. The activity's flag chooses which summary
 * total is shown. Its page counter, set by the refresh, load-more and date listeners, decides
 * whether the record list is reset before new rows are appended. A result other than 1 only toasts
 * msg.
 */
package app.wallet.callback;

import android.view.View;

import com.elronor.meimei.ui.wallet.MoneyDescActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

// MoneyDescActivity: request detail
public class MoneyDescCallback implements ResultCallback {

    public final MoneyDescActivity activity;

    public MoneyDescCallback(MoneyDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        JsonObject json = new JsonParser().parse(responseString).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (result == 1) {
            // Flag 1 shows minput, 2 moutput and 3 mtixian; any other flag leaves the summary text
            // unchanged. The chosen key must be present or the read throws.
            if (MoneyDescActivity.getFlag(activity) == 1) {
                MoneyDescActivity.setOutputText(activity, json.get("minput").getAsString());
            } else if (MoneyDescActivity.getFlag(activity) == 2) {
                MoneyDescActivity.setOutputText(activity, json.get("moutput").getAsString());
            } else if (MoneyDescActivity.getFlag(activity) == 3) {
                MoneyDescActivity.setOutputText(activity, json.get("mtixian").getAsString());
            }
            JsonArray list = json.get("list").getAsJsonArray();
            // On page 1 an empty array replaces the accumulated data and the adapter is
            // reattached, so a refresh or a newly chosen date does not keep stale rows.
            if (MoneyDescActivity.getPage(activity) == 1) {
                MoneyDescActivity.setDataList(activity, new JsonArray());
                MoneyDescActivity.getRecyclerView(activity).setAdapter(MoneyDescActivity.getAdapter(activity));

            }
            if (list.size() != 0) {
                MoneyDescActivity.getDataList(activity).addAll(list);
                // The adapter receives the entire accumulated array each time, not just the new
                // page.
                MoneyDescActivity.getAdapter(activity).setRecords(MoneyDescActivity.getDataList(activity));
                MoneyDescActivity.getAdapter(activity).notifyDataSetChanged();
            }
            // The empty state depends on the total: an empty third page after two filled pages
            // keeps the list visible.
            if (MoneyDescActivity.getDataList(activity).size() == 0) {
                MoneyDescActivity.getRefreshLayout(activity).setVisibility(View.GONE);
                MoneyDescActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
            } else {
                MoneyDescActivity.getRefreshLayout(activity).setVisibility(View.VISIBLE);
                MoneyDescActivity.getEmptyLayout(activity).setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
