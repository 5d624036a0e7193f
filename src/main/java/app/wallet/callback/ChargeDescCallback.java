/*
 * Parses a page of charge records for ChargeDescFragment and merges it into the fragment's data
 * list. The fragment's page counter, set by ChargeDescRefreshListener and
 * ChargeDescLoadMoreListener, decides whether the list is reset first. The adapter then receives
 * the whole accumulated list. A result other than 1 only toasts msg.
 */
package app.wallet.callback;

import android.view.View;

import com.elronor.meimei.ui.wallet.ChargeDescFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ChargeDescCallback implements ResultCallback {

    public final ChargeDescFragment fragment;

    public ChargeDescCallback(ChargeDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        // result and msg must both be present; a missing key makes get return null and the
        // following read throws.
        JsonObject json = new JsonParser().parse(responseString).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (result == 1) {
            JsonArray list = json.get("list").getAsJsonArray();
            // Page 1 is a fresh load: an empty array replaces the old data and the adapter is
            // reattached, so refreshed records are not appended after stale ones.
            if (ChargeDescFragment.getPage(fragment) == 1) {
                ChargeDescFragment.setDataList(fragment, new JsonArray());
                ChargeDescFragment.getRecyclerView(fragment).setAdapter(ChargeDescFragment.getAdapter(fragment));                    /* 添加数据源 */
            }
            if (list.size() != 0) {
                ChargeDescFragment.getDataList(fragment).addAll(list);

                /* 通知RecyclerView数据源有所刷新 */
                ChargeDescFragment.getAdapter(fragment).setRecords(ChargeDescFragment.getDataList(fragment));
                ChargeDescFragment.getAdapter(fragment).notifyDataSetChanged();
            }
            // Visibility depends on the accumulated list, so an empty later page keeps earlier
            // rows on screen; only an empty first page shows the empty layout.
            if (ChargeDescFragment.getDataList(fragment).size() == 0) {
                ChargeDescFragment.getRefreshLayout(fragment).setVisibility(View.GONE);
                ChargeDescFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
            } else {
                ChargeDescFragment.getRefreshLayout(fragment).setVisibility(View.VISIBLE);
                ChargeDescFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
