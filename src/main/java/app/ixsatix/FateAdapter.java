/*
 * A RecyclerView adapter that renders gift records from a Gson JsonArray: sender, receiver, gift,
 * time, up to three bless avatars and a bless count. Row i shows array element i+1, so the array's
 * first element is never displayed. Tapping the heart goes through BlessClickListener to
 * sendBless, which posts the record id through ApiClient.addFate. FateBlessCallback then updates
 * the same holder and item object in place. setItems replaces the array without notifying, so the
 * caller must notify afterwards.
 */
package app.ixsatix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ApiClient;
import app.util.JsonUtil;

public class FateAdapter extends RecyclerView.Adapter<FateAdapter.FateHolder> {
    /**
     * The adapter reads this array directly, so changes to the same JsonArray object show after a
     * notify.
     */
    public JsonArray items;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    public Context context;

    public FateAdapter(JsonArray items) {
        this.items = items;
    }

    // the first element of the list is not shown
    @Override
    public int getItemCount() {
        // For example, an array of 5 elements yields 4 rows, which show indices 1 through 4.
        return items == null ? 0 : items.size() - 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FateHolder holder, int i) {
        // Offset by one to match getItemCount, so row 0 reads element 1.
        JsonObject item = items.get(i + 1).getAsJsonObject();

        // Any exception here ends binding silently. The later steps then keep whatever the
        // recycled holder showed: heart state and the sender and receiver avatars. The bless
        // listener is cleared before the bless fields are read.
        try {
            //加载发送者   及   接收者
            holder.nameView.setText(JsonUtil.getString(item, "nickname"));
            // Click listeners are recreated on every bind, so a recycled holder never keeps a
            // previous row's item.
            holder.senderAvatar.setOnClickListener(new FateAccidClickListener(this, item));
            //礼物显示
            holder.giftText.setText("送 x" + JsonUtil.getString(item, "total_price") + "MM币");
            holder.receiverName.setText(JsonUtil.getString(item, "tonickname"));
            // If create_time doesn't match this pattern, only the time label is skipped, and the
            // label keeps the recycled holder's earlier text.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            try {
                Date mydate = format.parse(JsonUtil.getString(item, "create_time"));
                holder.timeText.setText(TimeAgoFormatter.formatTimeAgo(mydate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.receiverAvatar.setOnClickListener(new FateToAccidClickListener(this, item));
            // into() replaces any earlier Glide load aimed at giftIcon, so a recycled row ends
            // with this item's icon.
            Glide.with(holder.supportOne.getContext()).asBitmap().
                    load(JsonUtil.getString(item, "icon")).
                    into(holder.giftIcon);
            // All three slots are hidden first and then re-shown in order, so no leftover avatars
            // remain when this row has fewer blessers than the recycled row had. A missing or
            // non-array bless_list leaves all three hidden.
            try {
                holder.supportOne.setVisibility(View.GONE);
                holder.supportTwo.setVisibility(View.GONE);
                holder.supportThree.setVisibility(View.GONE);
                JsonArray list = item.get("bless_list").getAsJsonArray();
                // At most the first three blessers are shown; a list of 5 shows list[0], list[1]
                // and list[2].
                if (list.size() > 0) {
                    holder.supportOne.loadAvatar(JsonUtil.getString(list.get(0).getAsJsonObject(), "avatar"));
                    holder.supportOne.setVisibility(View.VISIBLE);
                    if (list.size() > 1) {
                        holder.supportTwo.loadAvatar(JsonUtil.getString(list.get(1).getAsJsonObject(), "avatar"));
                        holder.supportTwo.setVisibility(View.VISIBLE);
                        if (list.size() > 2) {
                            holder.supportThree.loadAvatar(JsonUtil.getString(list.get(2).getAsJsonObject(), "avatar"));
                            holder.supportThree.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
            }

            holder.likeIcon.setOnClickListener(null);
            // Above three, the 等 prefix marks that more people blessed than avatars are shown: 5
            // reads 等5人送上祝福, while 2 reads 2人送上祝福.
            if (item.get("bless_num").getAsInt() > 3) {
                holder.blessCount.setText("等" + item.get("bless_num").getAsString() + "人送上祝福");
            } else
                holder.blessCount.setText(item.get("bless_num").getAsString() + "人送上祝福");

            Log.d("Fateadapter", "blessed:" + item.get("blessed").getAsString());
            // blessed is compared as a string, so a JSON boolean true and the string "true" both
            // select the filled heart; FateBlessCallback writes the value back as a string.
            if (item.get("blessed").getAsString().equals("true")) {
                holder.likeIcon.setImageResource(R.drawable.aixin2);
            } else {
                holder.likeIcon.setImageResource(R.drawable.aixin1);
            }
            String listid = item.get("list_id").getAsString();
            // The holder and the item object itself are passed along, so the reply can flip the
            // heart and the counts in place.
            holder.likeIcon.setOnClickListener(new BlessClickListener(this, listid, holder, item));
            holder.senderAvatar.loadAvatar(JsonUtil.getString(item, "avatar"));
            holder.receiverAvatar.loadAvatar(JsonUtil.getString(item, "toavatar"));
        } catch (Exception e) {

        }

    }

    /**
     * FateBlessCallback treats liked as the heart state before the tap: false completes a bless
     * and true removes one.
     */
    public final void sendBless(String rewardid, final ImageView likeIcon, final boolean liked,
                                final FateAdapter.FateHolder holder, JsonObject item) {
        JSONObject request = new JSONObject();
        try {
            // A JSONException from put is only logged, and the request is still sent.
            request.put("rewardid", rewardid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view does not change here; the heart and the counts change only when the reply
        // arrives.
        ApiClient.addFate(request, new FateBlessCallback(this, liked, likeIcon, holder, item));
    }

    @NonNull
    @Override
    public FateHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        context = parent.getContext();
        // Inflated against the parent with attachToRoot false, so the row gets RecyclerView layout
        // params without being added to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fate, parent, false);

        FateHolder holder = new FateHolder(view);

        return holder;
    }

    /**
     * 更新数据源
     *
     * @param items 数据源
     */
    public void setItems(JsonArray items) {
        // No notify happens here, so the new array appears only after the caller notifies the
        // adapter.
        this.items = items;
    }

    /**
     * Each view is looked up once per holder and then reused on every bind of that holder.
     */
    public class FateHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView giftIcon;
        public TextView giftText;
        public TextView receiverName;
        public TextView loveCount;
        public HeadImageView supportOne;
        public HeadImageView supportTwo;
        public HeadImageView supportThree;
        public TextView blessCount;
        public TextView divider;
        public TextView timeText;
        public ImageView likeIcon;
        public HeadImageView senderAvatar;
        public HeadImageView receiverAvatar;

        public FateHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_fate_send_icon);
            giftIcon = itemView.findViewById(R.id.tv_fate_gite);
            giftText = itemView.findViewById(R.id.tv_fate_gite_value);
            receiverName = itemView.findViewById(R.id.tv_fate_receives_icon);
            loveCount = itemView.findViewById(R.id.tv_fate_love_count);
            supportOne = itemView.findViewById(R.id.iv_support_one);
            supportTwo = itemView.findViewById(R.id.iv_support_two);
            supportThree = itemView.findViewById(R.id.iv_support_three);
            blessCount = itemView.findViewById(R.id.tv_fate_count);
            divider = itemView.findViewById(R.id.tv_line);
            timeText = itemView.findViewById(R.id.tv_fate_time);
            likeIcon = itemView.findViewById(R.id.iv_dianzan);
            senderAvatar = itemView.findViewById(R.id.tv_fate_send_icon_img);
            receiverAvatar = itemView.findViewById(R.id.tv_fate_receives_icon_img);
        }
    }
}
