/*
 * Fills the fragment's gift list from a goods response. On result 1 it stores goods.list, shows
 * its size in the count label, and installs a new SimpleGiftAdapter on the gift RecyclerView.
 * Other result codes and failures change nothing.
 */
package app.userinfo;

import com.elronor.meimei.ui.userinfo.UserInfoFragmentGirl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class UserInfoGoodsCallback implements ResultCallback {

    public final UserInfoFragmentGirl fragment;

    public UserInfoGoodsCallback(UserInfoFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        if (result == 1) {
            // A missing or wrongly typed goods or list field falls back to an empty array, so the
            // adapter is still built. With zero items the count label keeps its earlier text.
            try {
                UserInfoFragmentGirl.setGifts(fragment, jsonObject.get("goods").getAsJsonObject().get("list").getAsJsonArray());
                int count = UserInfoFragmentGirl.getGifts(fragment).size();
                if (count != 0) {
                    UserInfoFragmentGirl.getGiftCountView(fragment).setText("(" + count + ")");
                }
            } catch (Exception e) {
                UserInfoFragmentGirl.setGifts(fragment, new JsonArray());
            }
            // A new adapter wrapping the stored array is created and attached on every successful
            // response.
            UserInfoFragmentGirl.setGiftAdapter(fragment, new SimpleGiftAdapter(UserInfoFragmentGirl.getGifts(fragment)));
            UserInfoFragmentGirl.getGiftRecyclerView(fragment).setAdapter(UserInfoFragmentGirl.getGiftAdapter(fragment));
            UserInfoFragmentGirl.getGiftAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
