/*
 * Turns a paged fate list reply into screen state on FateActivity. On success, page 1 starts a new
 * data list and each page's items are appended. The first record fills the header card with the
 * sender, receiver, gift, time, blessers and like state. The list, empty and coordinator layouts
 * are then shown or hidden by how many records exist. A failed call, a non-1 result or an empty
 * page steps the page counter back by one, so the next load asks for the same page again.
 */
package app.ixsatix;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.liaochang.FateActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.JsonUtil;
import app.net.callback.ResultCallback;

public class FateListCallback implements ResultCallback {
    public final FateActivity activity;

    public FateListCallback(FateActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(result);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The reply must carry an integer "result" and a string "msg"; only a result of 1 is read
        // further.
        int resultCode = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (resultCode == 1) {
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            JsonArray list = data.get("list").getAsJsonArray();
            // Page 1 means a refresh: the old records are dropped and the adapter is set on the
            // RecyclerView again before the new page is added.
            if (FateActivity.getPage(activity) == 1) {
                FateActivity.setDataList(activity, new JsonArray());
                FateActivity.getRecyclerView(activity).setAdapter(FateActivity.getFateAdapter(activity));
            }

            // An empty page adds nothing and steps the page back: if page 3 returns no records,
            // the page becomes 2 and the next load-more asks for 3 again.
            if (list.size() != 0) {
                FateActivity.getDataList(activity).addAll(list);
                // The adapter is only given the list once it holds two or more records; with
                // exactly one record it is not updated, and that record appears only in the
                // header.
                if (FateActivity.getDataList(activity).size() > 1) {
                    FateActivity.getFateAdapter(activity).setItems(FateActivity.getDataList(activity));
                    FateActivity.getFateAdapter(activity).notifyDataSetChanged();
                }

                // Only the first page fills the header, always from record 0; later pages leave
                // the header as it is.
                if (FateActivity.getPage(activity) == 1 && FateActivity.getDataList(activity).size() >= 1) {
                    JsonObject widgetDataObject = FateActivity.getDataList(activity).get(0).getAsJsonObject();
                    //设置各种值
                    FateActivity.getSendIconText(activity).setText(JsonUtil.getString(widgetDataObject, "nickname"));
                    FateActivity.getSendIconImage(activity).loadAvatar(JsonUtil.getString(widgetDataObject, "avatar"));
                    FateActivity.getSendIconImage(activity).setOnClickListener(new AccidClickListener(this, widgetDataObject));
                    //设置赠送
                    FateActivity.getGiteValueText(activity).setText("x" + JsonUtil.getString(widgetDataObject, "total_price") + "MM币");
                    //接收者
                    FateActivity.getReceivesIconText(activity).setText(JsonUtil.getString(widgetDataObject, "tonickname"));
                    FateActivity.getReceivesIconImage(activity).loadAvatar(JsonUtil.getString(widgetDataObject, "toavatar"));
                    // A single record is shown only in the header, so the refresh layout holding
                    // the list is hidden.
                    if (FateActivity.getDataList(activity).size() == 1) {
                        FateActivity.getRefreshLayout(activity).setVisibility(View.GONE);
                    }
                    //设置时间
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
                    // On a parse error the time text keeps its previous value and the rest of the
                    // header is still filled.
                    try {
                        Date dateFormat = simpleDateFormat.parse(JsonUtil.getString(widgetDataObject, "create_time"));
                        String timeAgo = TimeAgoFormatter.formatTimeAgo(dateFormat);
                        FateActivity.getTimeText(activity).setText(timeAgo);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The receiver avatar opens a profile through "toaccid", while the sender
                    // avatar uses "accid".
                    FateActivity.getReceivesIconImage(activity).setOnClickListener(new ToAccidClickListener(this, widgetDataObject));
                    //设置礼物图标
                    com.bumptech.glide.RequestBuilder<Bitmap> bitmapRequestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
                    // Glide loads the "icon" address as a bitmap into the gift image; a missing
                    // "icon" field throws here.
                    bitmapRequestBuilder.load(widgetDataObject.get("icon").getAsString());
                    bitmapRequestBuilder.into(FateActivity.getGiteImage(activity));
                    //点赞
                    try {
                        // Up to three blesser avatars are shown, in list order. A missing list or
                        // a bad entry stops the rest silently. Slots beyond the list size are
                        // hidden.
                        FateActivity.getSupportOneImage(activity).setVisibility(View.GONE);
                        FateActivity.getSupportTwoImage(activity).setVisibility(View.GONE);
                        FateActivity.getSupportThreeImage(activity).setVisibility(View.GONE);
                        JsonArray blessList = widgetDataObject.get("bless_list").getAsJsonArray();
                        if (blessList.size() > 0) {
                            FateActivity.getSupportOneImage(activity).loadAvatar(blessList.get(0).getAsJsonObject().get("avatar").getAsString());
                            FateActivity.getSupportOneImage(activity).setVisibility(View.VISIBLE);
                            if (blessList.size() > 1) {
                                FateActivity.getSupportTwoImage(activity).loadAvatar(blessList.get(1).getAsJsonObject().get("avatar").getAsString());
                                FateActivity.getSupportTwoImage(activity).setVisibility(View.VISIBLE);
                                if (blessList.size() > 2) {
                                    FateActivity.getSupportThreeImage(activity).loadAvatar(blessList.get(2).getAsJsonObject().get("avatar").getAsString());
                                    FateActivity.getSupportThreeImage(activity).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch(Exception e) {}
                    // The count text comes from "bless_num" as given, apart from the avatars
                    // above, which stop at three.
                    FateActivity.getCountText(activity).setText("等" + widgetDataObject.get("bless_num").getAsString() + "人送上祝福");
                    // The liked state is true only when "blessed" is exactly the string "true";
                    // FateLikeCallback later flips this value.
                    FateActivity.setLiked(activity, widgetDataObject.get("blessed").getAsString().equals("true"));
                    if (FateActivity.isLiked(activity)) {
                        FateActivity.getDianzanImage(activity).setImageResource(R.drawable.aixin2);
                    } else {
                        FateActivity.getDianzanImage(activity).setImageResource(R.drawable.aixin1);
                    }
                    // The record's "list_id" is stored as the reward id, and a tap on the heart
                    // then goes through LikeClickListener to FateActivity.invokeAddFate.
                    FateActivity.setRewardId(activity, widgetDataObject.get("list_id").getAsString());
                    FateActivity.getDianzanImage(activity).setOnClickListener(new LikeClickListener(this));
                }
            } else {
                //如果没有获取到数据
                FateActivity.setPage(activity, FateActivity.getPage(activity) - 1);
            }

            // With zero records the empty layout shows and the refresh and coordinator layouts
            // hide. With one record the empty layout shows, the refresh layout hides and the
            // coordinator keeps its last visibility. With two or more records, coordinator and
            // refresh layouts show and the empty layout hides.
            if (FateActivity.getDataList(activity).size() <= 1) {
                FateActivity.getEmptyLayout(activity).setVisibility(View.VISIBLE);
                FateActivity.getRefreshLayout(activity).setVisibility(View.GONE);
                if (FateActivity.getDataList(activity).size() == 0) {
                    FateActivity.getCoordinatorLayout(activity).setVisibility(View.GONE);
                }
            } else {
                FateActivity.getCoordinatorLayout(activity).setVisibility(View.VISIBLE);
                FateActivity.getEmptyLayout(activity).setVisibility(View.GONE);
                FateActivity.getRefreshLayout(activity).setVisibility(View.VISIBLE);
            }
        } else {
            // The server returned a result other than 1: the page is stepped back and the server's
            // message is shown.
            FateActivity.setPage(activity, FateActivity.getPage(activity) - 1);
            ToastHelper.showToast(activity, msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {
        // A failed request only steps the page back; no message is shown and the screen is left as
        // it was.
        FateActivity.setPage(activity, FateActivity.getPage(activity) - 1);
    }
}
