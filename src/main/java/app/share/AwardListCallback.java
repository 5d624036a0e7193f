/*
 * Handles the award-list response for AwardFragment. It parses the body with Gson; when result is
 * 1 it stores the list array on the fragment, builds a fresh MoneyDescAdapter in the fragment's
 * mode, attaches it and switches between the list and the empty view. Any other result shows the
 * server's msg as a toast.
 */
package app.share;

import android.view.View;

import com.elronor.meimei.ui.share.AwardFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class AwardListCallback implements ResultCallback {
    public final AwardFragment fragment;
    public AwardListCallback(AwardFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        //转成json树
        JsonObject root = parser.parse(result).getAsJsonObject();
        // result and msg must both be present. Gson's get returns null for a missing member, and
        // the accessor call then throws a NullPointerException inside onSuccess.
        int status = root.get("result").getAsInt();
        String msg = root.get("msg").getAsString();
        if (status == 1) {
            AwardFragment.setAwardList(fragment, root.get("list").getAsJsonArray());
            // Each successful response creates a new adapter instead of updating the old one.
            // Constructing it also overwrites the static MoneyDescAdapter.mode.
            AwardFragment.setAdapter(fragment, new MoneyDescAdapter(AwardFragment.getMode(), AwardFragment.getAwardList(fragment)));
            AwardFragment.getRecyclerView(fragment).setAdapter(AwardFragment.getAdapter(fragment));
            AwardFragment.getAdapter(fragment).notifyDataSetChanged();
            // An empty list hides the recycler and shows the empty view in its place; any other
            // list shows the recycler again.
            if(AwardFragment.getAwardList(fragment).size() == 0){
                AwardFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                AwardFragment.getRecyclerView(fragment).setVisibility(View.GONE);
            } else {
                AwardFragment.getEmptyView(fragment).setVisibility(View.GONE);
                AwardFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Network failures are ignored: no toast is shown, and the current list and visibility stay as
     * they were.
     */
    @Override
    public void onFailed(Exception exception) {

    }
}
