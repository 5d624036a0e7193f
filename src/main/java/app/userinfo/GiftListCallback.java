/*
 * Sits between the gift request and GiftActivity. The reply's goods.list array is stored on the
 * activity, then an adapter is built from that stored array and the activity's sex value, and the
 * grid is pointed at it.
 */
package app.userinfo;

import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.userinfo.GiftActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Loads the gift list into GiftActivity and binds a new GiftGridAdapter to its grid. Failures and
 * non-1 results change nothing.
 */
public class GiftListCallback implements ResultCallback {
    public final GiftActivity activity;

    public GiftListCallback(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // 赋值
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        // 请求成功
        if (obj.get("result").getAsInt() == 1) {
            try {
                // A missing or mistyped goods or list falls back to an empty array, so the grid is
                // still rebound and shows zero cells.
                GiftActivity.setGifts(activity, obj.get("goods").getAsJsonObject().get("list").getAsJsonArray());
            } catch (Exception e) {
                // 异常设置一个空的礼物列表
                GiftActivity.setGifts(activity, new JsonArray());
            }
            // The adapter takes the array read back from the activity, so the activity and the
            // adapter hold one shared instance.
            GiftActivity.setAdapter(activity, new GiftGridAdapter(GiftActivity.getSex(activity), GiftActivity.getGifts(activity)));
            GiftActivity.getGiftGrid(activity).setAdapter(GiftActivity.getAdapter(activity));
            GiftActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
