/*
 * Applies one page of withdrawal records to WalletWithdrawFragment. Page 1 starts a fresh array
 * and a new WithdrawRecordAdapter, built with the fragment's current type. Later pages append to
 * the array held on the fragment. It then switches between the empty message and the list,
 * depending on how many rows are held in total. The page number and type are read from the
 * fragment when the response arrives, not when the request was sent.
 */
package app.wallet.callback;

import android.view.View;

import com.elronor.meimei.ui.wallet.MoneyDescActivity;
import com.elronor.meimei.ui.wallet.WalletWithdrawFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class WithdrawListCallback implements ResultCallback {

    public final WalletWithdrawFragment fragment;

    public WithdrawListCallback(WalletWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();

        if (result == 1) {
            // This is written to the hosting MoneyDescActivity's view for every successful page
            // that comes back while the screen is still open.
            if (fragment.getActivity() != null) {
                // The cast requires the hosting activity to be a MoneyDescActivity; any other host
                // throws ClassCastException here.
                MoneyDescActivity.setOutputText((MoneyDescActivity) fragment.getActivity(), json.get("mtixian").getAsString());
            }
            JsonArray jsonArray = json.get("list").getAsJsonArray();

            // Page 1 means a fresh load. Rows from earlier pages are dropped, and the RecyclerView
            // is given the new adapter.
            if (WalletWithdrawFragment.getPage(fragment) == 1) {
                WalletWithdrawFragment.setDataArray(fragment, new JsonArray());
                WalletWithdrawFragment.setAdapter(fragment, new WithdrawRecordAdapter(WalletWithdrawFragment.getType(fragment), WalletWithdrawFragment.getDataArray(fragment)));
                WalletWithdrawFragment.getRecyclerView(fragment).setAdapter(WalletWithdrawFragment.getAdapter(fragment));
            }

            // An empty page adds nothing, so rows gathered from earlier pages stay on screen.
            if (jsonArray.size() != 0) {
                WalletWithdrawFragment.getDataArray(fragment).addAll(jsonArray);
                // The adapter is handed the same array the fragment holds, then notified so it
                // redraws all rows.
                WalletWithdrawFragment.getAdapter(fragment).setRecords(WalletWithdrawFragment.getDataArray(fragment));
                WalletWithdrawFragment.getAdapter(fragment).notifyDataSetChanged();
            }

            // The empty state depends on the total held, not on this page. If page 1 gave 10 rows
            // and page 2 gives none, the list stays visible.
            if (WalletWithdrawFragment.getDataArray(fragment).size() == 0) {
                WalletWithdrawFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
                WalletWithdrawFragment.getRefreshLayout(fragment).setVisibility(View.GONE);
                WalletWithdrawFragment.getEmptyMsgView(fragment).setText("暂时还没有记录喔！");
            } else {
                WalletWithdrawFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
                WalletWithdrawFragment.getRefreshLayout(fragment).setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
