package app.userinfo;

import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.userinfo.UserInfoFragmentBoy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Same flow as GiftListCallback, but it fills the fragment's recycler with a SimpleGiftAdapter.
 */
public class FragmentGiftCallback implements ResultCallback {
    public final UserInfoFragmentBoy fragment;

    public FragmentGiftCallback(UserInfoFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        if (obj.get("result").getAsInt() == 1) {
            // A missing or wrongly typed goods.list becomes an empty array, so the list still
            // binds, empty.
            try {
                fragment.setGifts(obj.get("goods").getAsJsonObject().get("list").getAsJsonArray());
            } catch (Exception e) {
                // 异常设置一个空的礼物列表
                fragment.setGifts(new JsonArray());
            }
            // Runs only when result is 1. Otherwise any existing adapter stays in place.
            fragment.setGiftAdapter(new SimpleGiftAdapter(fragment.getGifts()));
            fragment.getGiftRecyclerView().setAdapter(fragment.getGiftAdapter());
            fragment.getGiftAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
