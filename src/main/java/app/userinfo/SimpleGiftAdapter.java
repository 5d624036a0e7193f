/*
 * Shows a JSON gift array as rows from the item_gift layout, each with an icon, a name and an
 * x-prefixed count. FragmentGiftCallback creates one per reply. It works like GiftGridAdapter but
 * uses a different layout and carries no header value.
 */
package app.userinfo;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 礼物适配器
 */
public class SimpleGiftAdapter extends RecyclerView.Adapter {

    /**
     * The array passed in is kept as is, so whoever changes it afterwards must call
     * notifyDataSetChanged.
     */
    public final JsonArray items;

    public SimpleGiftAdapter(JsonArray items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SimpleGiftViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift, viewGroup, false)
        );
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so nothing is drawn instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SimpleGiftViewHolder dataVH = (SimpleGiftViewHolder) viewHolder;
        // Each element must be an object with title, num and icon; a missing key throws while
        // binding. For example, num "3" shows as "x3".
        JsonObject item = items.get(i).getAsJsonObject();
        // 设置文本
        dataVH.name.setText(item.get("title").getAsString());
        // 设置数量
        dataVH.count.setText("x" + item.get("num").getAsString());
        // 设置图片
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).asBitmap();
        // Glide loads the icon URL as a Bitmap into the row's ImageView, using the row's context.
        request.load(item.get("icon").getAsString());
        request.into(dataVH.icon);

    }

    /**
     * Holds the row's three views, found once in the constructor and reused on each bind.
     */
    class SimpleGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView count;

        public SimpleGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            name = itemView.findViewById(R.id.nameTv);
            count = itemView.findViewById(R.id.countTv);
        }
    }

}
