/*
 * Handles one page of the user's posts. On result 1 it fills the header with the total count and
 * appends the page's list to the fragment's accumulated comments, which are reset on page 1. It
 * then refreshes the comment adapter. Other result codes and failures change nothing.
 */
package app.userinfo;

import android.annotation.SuppressLint;

import com.elronor.meimei.ui.userinfo.UserInfoFragmentGirl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.JsonUtil;
import app.net.callback.ResultCallback;

public class UserInfoDynamicCallback implements ResultCallback {

    public final UserInfoFragmentGirl fragment;

    public UserInfoDynamicCallback(UserInfoFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String json) {
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        if (result == 1) {
            // The header reads 动态(n), for example 动态(12); a totalCount of "0" overwrites it with
            // 暂无动态.
            UserInfoFragmentGirl.getTotalCountView(fragment).setText("动态(" + JsonUtil.getString(jsonObject, "totalCount") + ")");
            if (JsonUtil.getString(jsonObject, "totalCount").equals("0")) {
                UserInfoFragmentGirl.getTotalCountView(fragment).setText("暂无动态");
            }
            JsonArray array = jsonObject.get("list").getAsJsonArray();
            // Page 1 starts a fresh array so a reload does not append to old items; an empty first
            // page still reaches the adapter, so the list is emptied.
            if (UserInfoFragmentGirl.getPage(fragment) == 1) {
                UserInfoFragmentGirl.setComments(fragment, new JsonArray());
            }
            // An empty later page skips the adapter update.
            if (array.size() != 0 || UserInfoFragmentGirl.getPage(fragment) == 1) {
                UserInfoFragmentGirl.getComments(fragment).addAll(array);
                UserInfoFragmentGirl.getCommentAdapter(fragment).setList(UserInfoFragmentGirl.getComments(fragment));
                UserInfoFragmentGirl.getCommentAdapter(fragment).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
