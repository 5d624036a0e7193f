/*
 * Merges one page of the chat-list reply into the fragment's chat list, using the contact page to
 * decide whether to replace or append. It then shows either the empty view or the chat refresh
 * layout. Only a result of 1 is merged; any other result toasts msg. ChatRefreshListener,
 * ChatLoadMoreListener and GirlTabListener set the contact page.
 */
package app.ixsatix;

import android.view.View;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class GirlListCallback implements ResultCallback {

    public final LiaoChangFragmentGirl fragment;

    public GirlListCallback(LiaoChangFragmentGirl fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject response = new JsonParser().parse(result).getAsJsonObject();

        int code = response.get("result").getAsInt();

        String msg = response.get("msg").getAsString();

        if (code == 1) {

            // The rows sit under data.list here, one level deeper than the top-level list that
            // ChatListCallback reads.
            JsonArray list = response.get("data").getAsJsonObject().get("list").getAsJsonArray();
            // Page 1 replaces the chat list with a new empty array and reattaches the adapter,
            // discarding rows from earlier pages.
            if (LiaoChangFragmentGirl.getContactPage(fragment) == 1) {
                LiaoChangFragmentGirl.setChatList(fragment, new JsonArray());
                LiaoChangFragmentGirl.getChatRecyclerView(fragment).setAdapter(LiaoChangFragmentGirl.getIxsaTixAdapter(fragment));
            }
            if (list.size() != 0) {

                LiaoChangFragmentGirl.getChatList(fragment).addAll(list);
                LiaoChangFragmentGirl.getIxsaTixAdapter(fragment).setItems(LiaoChangFragmentGirl.getChatList(fragment));
                LiaoChangFragmentGirl.getIxsaTixAdapter(fragment).notifyDataSetChanged();
            } else {
                // An empty page decrements the contact page so the next load-more retries the same
                // number; loading page 4 with no rows leaves the page at 3.
                LiaoChangFragmentGirl.setContactPage(fragment, LiaoChangFragmentGirl.getContactPage(fragment) - 1);
            }
            // Evaluated on the merged list, so the empty view shows only when no page has
            // contributed rows.
            if (LiaoChangFragmentGirl.getChatList(fragment).size() == 0) {
                LiaoChangFragmentGirl.getEmptyView(fragment).setVisibility(View.VISIBLE);
                LiaoChangFragmentGirl.getChatRefreshLayout(fragment).setVisibility(View.GONE);
            } else {
                LiaoChangFragmentGirl.getEmptyView(fragment).setVisibility(View.GONE);
                LiaoChangFragmentGirl.getChatRefreshLayout(fragment).setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
