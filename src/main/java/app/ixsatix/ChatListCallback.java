package app.ixsatix;

import android.view.View;

import com.elronor.meimei.ui.liaochang.LiaoChangFragmentGirl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

/**
 * Same merge as GirlListCallback but for the paged list. It reads the top-level list and uses
 * page, girlDataList, girlAdapter and refreshLayout.
 */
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
            // Page 1 replaces the list and sets girlAdapter again, so rows from before a refresh
            // go away.
            if (LiaoChangFragmentGirl.getPage(fragment) == 1) {
                LiaoChangFragmentGirl.setGirlDataList(fragment, new JsonArray());
                LiaoChangFragmentGirl.getRecyclerView(fragment).setAdapter(LiaoChangFragmentGirl.getGirlAdapter(fragment));
            }
            if (list.size() != 0) {
                LiaoChangFragmentGirl.getGirlDataList(fragment).addAll(list);
                LiaoChangFragmentGirl.getGirlAdapter(fragment).setItems(LiaoChangFragmentGirl.getGirlDataList(fragment));
                LiaoChangFragmentGirl.getGirlAdapter(fragment).notifyDataSetChanged();
            } else {
                // An empty page rolls page back by one so the next load-more repeats it; for
                // example, 4 becomes 3.
                LiaoChangFragmentGirl.setPage(fragment, LiaoChangFragmentGirl.getPage(fragment) - 1);
            }
            // The empty view is decided on the total, so an empty later page keeps the existing
            // rows visible.
            if (LiaoChangFragmentGirl.getGirlDataList(fragment).size() == 0) {
                LiaoChangFragmentGirl.getEmptyView(fragment).setVisibility(View.VISIBLE);
                LiaoChangFragmentGirl.getRefreshLayout(fragment).setVisibility(View.GONE);
            } else {
                LiaoChangFragmentGirl.getEmptyView(fragment).setVisibility(View.GONE);
                LiaoChangFragmentGirl.getRefreshLayout(fragment).setVisibility(View.VISIBLE);
            }
        } else {
            // Result codes other than 1 only toast. The data and page stay as they were.
            ToastHelper.showToast(fragment.getContext(), msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
