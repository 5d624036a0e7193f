/*
 * Applies the server's reply to a bless or unbless tap on one fate row. On result 1 it flips the
 * heart, rewrites blessed and bless_num on the row's item object, and redraws the bless avatars
 * and the count text directly on the holder, with no adapter notify. The server's msg is toasted
 * whether or not the result is 1.
 */
package app.ixsatix;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.chat.NimConfig;
import app.net.callback.ResultCallback;
import app.util.JsonUtil;

public class FateBlessCallback implements ResultCallback {

    public final FateAdapter adapter;
    /**
     * The heart state before the tap: false means this reply completes a bless, and true means it
     * completes an unbless.
     */
    public final boolean liked;
    public final ImageView likeIcon;
    public final FateAdapter.FateHolder holder;
    public final JsonObject blessInfo;

    public FateBlessCallback(FateAdapter adapter, boolean liked, ImageView likeIcon,
                             FateAdapter.FateHolder holder, JsonObject blessInfo) {
        this.adapter = adapter;
        this.liked = liked;
        this.likeIcon = likeIcon;
        this.holder = holder;
        this.blessInfo = blessInfo;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject response = new JsonParser().parse(result).getAsJsonObject();
        int code = response.get("result").getAsInt();
        String message = response.get("msg").getAsString();
        // Any other result leaves the heart, the avatars and the item untouched and only shows
        // msg.
        if (code == 1) {
            // 点赞成功
            if (!liked) {
                likeIcon.setImageResource(R.drawable.aixin2);
            } else {
                likeIcon.setImageResource(R.drawable.aixin1);
            }
            // blessInfo is the row's item, so its next bind and the next tap see the new state.
            blessInfo.addProperty("blessed", String.valueOf(!liked));
            // 更新点赞数
            try {
                holder.supportOne.setVisibility(View.GONE);
                holder.supportTwo.setVisibility(View.GONE);
                holder.supportThree.setVisibility(View.GONE);

                JsonArray list = blessInfo.get("bless_list").getAsJsonArray();
                // The shown size counts the current user on a bless; blessInfo's bless_list is
                // left as it was, while bless_num and blessed in blessInfo are updated.
                int size = liked ? list.size() : list.size() + 1;
                // The count moves one step in the direction of the tap: 4 before a bless becomes
                // 5, and 5 before an unbless becomes 4.
                int num = blessInfo.get("bless_num").getAsInt() + (liked ? -1 : 1);
                blessInfo.addProperty("bless_num", num);
                Log.d("10cl", "blesslist:" + size + ", num:" + num);
                if (size > 0) {
                    // On a bless the current user's avatar goes first and existing entries move
                    // one slot right. With two entries before, it shows the user, list[0],
                    // list[1].
                    if (!liked) {
                        holder.supportOne.loadBuddyAvatar(NimConfig.getAccount());
                    } else {
                        // On an unbless the slots show the received list from its start, so an
                        // unbless with two entries still shows list[0] and list[1].
                        holder.supportOne.loadAvatar(JsonUtil.getString(list.get(0).getAsJsonObject(), "avatar"));
                    }
                    holder.supportOne.setVisibility(View.VISIBLE);
                    if (size > 1) {
                        holder.supportTwo.loadAvatar(JsonUtil.getString(list.get(liked ? 1 : 0).getAsJsonObject(), "avatar"));
                        holder.supportTwo.setVisibility(View.VISIBLE);
                        if (size > 2) {
                            holder.supportThree.loadAvatar(JsonUtil.getString(list.get(liked ? 2 : 1).getAsJsonObject(), "avatar"));
                            holder.supportThree.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Uses the same threshold as FateAdapter's bind: more than three people adds the 等
                // prefix, so num 4 gives 等4人送上祝福.
                if (num > 3) {
                    holder.blessCount.setText(String.format("等%d人送上祝福", num));
                } else {
                    holder.blessCount.setText(String.format("%d人送上祝福", num));
                }
            } catch (Exception e) {
                Log.d("10cl", e.toString());
                // The fallback shows the current user's avatar alone with a count of 1, whatever
                // bless_num holds. When bless_list itself can't be read, bless_num in the item is
                // left unchanged, because the error happens before it is written.
                holder.supportOne.loadBuddyAvatar(NimConfig.getAccount());
                holder.supportOne.setVisibility(View.VISIBLE);
                holder.blessCount.setText(String.format("%d人送上祝福", 1));
            }
        }
        ToastHelper.showToast(NimApplication.context, message);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
