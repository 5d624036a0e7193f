/*
 * Merges one page of the goddess-list reply into state held by LiaoChangFragmentGirl and reaches
 * that state through the fragment's static accessors. The group page decides whether the reply
 * replaces or extends the list, and GirlRefreshListener, GirlLoadMoreListener and GirlTabListener
 * set that page. After the merge the empty view or the goddess refresh layout is shown. Any result
 * other than 1 only toasts msg.
 */
package app.ixsatix;

import android.view.View;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class ChatListCallback implements ResultCallback {

    public final LiaoChangFragmentGirl fragment;

    public ChatListCallback(LiaoChangFragmentGirl fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject response = new JsonParser().parse(result).getAsJsonObject();
        int code = response.get("result").getAsInt();
        String msg = response.get("msg").getAsString();
        if (code == 1) {
            JsonArray list = response.get("list").getAsJsonArray();
            // Page 1 means a fresh load. The list is swapped for an empty array and the adapter is
            // reattached, so rows from earlier pages are dropped before the new ones are appended.
            if (LiaoChangFragmentGirl.getGroupPage(fragment) == 1) {
                LiaoChangFragmentGirl.setGoddessList(fragment, new JsonArray());
                LiaoChangFragmentGirl.getGoddessRecyclerView(fragment).setAdapter(LiaoChangFragmentGirl.getGoddessAdapter(fragment));
            }
            if (list.size() != 0) {
                LiaoChangFragmentGirl.getGoddessList(fragment).addAll(list);
                LiaoChangFragmentGirl.getGoddessAdapter(fragment).setItems(LiaoChangFragmentGirl.getGoddessList(fragment));
                LiaoChangFragmentGirl.getGoddessAdapter(fragment).notifyDataSetChanged();
            } else {
                // An empty page rolls the page number back, so the next load-more asks for the
                // same page again. For example, an empty page 3 returns the counter to 2, and the
                // next increment requests 3 again.
                LiaoChangFragmentGirl.setGroupPage(fragment, LiaoChangFragmentGirl.getGroupPage(fragment) - 1);
            }
            // Checked on the merged list, so only a first page with no rows shows the empty view
            // and hides the refresh layout.
            if (LiaoChangFragmentGirl.getGoddessList(fragment).size() == 0) {
                LiaoChangFragmentGirl.getEmptyView(fragment).setVisibility(View.VISIBLE);
                LiaoChangFragmentGirl.getGoddessRefreshLayout(fragment).setVisibility(View.GONE);
            } else {
                LiaoChangFragmentGirl.getEmptyView(fragment).setVisibility(View.GONE);
                LiaoChangFragmentGirl.getGoddessRefreshLayout(fragment).setVisibility(View.VISIBLE);
            }
        } else {
            ToastHelper.showToast(fragment.getContext(), msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
