/*
 * Fills the fragment's gift list from a server reply and binds a new SimpleGiftAdapter to its
 * RecyclerView. A result other than 1, or a failed request, leaves the view untouched.
 */
package app.userinfo;

import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.userinfo.UserInfoFragmentBoy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FragmentGiftCallback implements ResultCallback {
    public final UserInfoFragmentBoy fragment;

    public FragmentGiftCallback(UserInfoFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        if (obj.get("result").getAsInt() == 1) {
            try {
                // A missing or mistyped goods or list falls back to an empty array, so an adapter
                // is still bound and shows zero rows.
                UserInfoFragmentBoy.setGifts(fragment, obj.get("goods").getAsJsonObject().get("list").getAsJsonArray());
            } catch (Exception e) {
                // 异常设置一个空的礼物列表
                UserInfoFragmentBoy.setGifts(fragment, new JsonArray());
            }
            // A new adapter replaces any earlier one on every reply. It wraps the array read back
            // from the fragment, so both hold the same instance.
            UserInfoFragmentBoy.setGiftAdapter(fragment, new SimpleGiftAdapter(UserInfoFragmentBoy.getGifts(fragment)));
            UserInfoFragmentBoy.getGiftRecyclerView(fragment).setAdapter(UserInfoFragmentBoy.getGiftAdapter(fragment));
            UserInfoFragmentBoy.getGiftAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
