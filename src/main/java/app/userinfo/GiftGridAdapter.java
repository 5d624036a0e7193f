/*
 * Shows each element of a JSON gift array as a cell with an icon, a title and a count prefixed by
 * "x", using the item_recylevire_gift layout. The array is read when cells are bound, so whoever
 * changes it must call notifyDataSetChanged.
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

public class GiftGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only through the constructor; GiftListCallback passes the activity's sex value here.
     */
    public String headerText = null;
    public final JsonArray items;

    public GiftGridAdapter(String headerText, JsonArray items) {
        this.headerText = headerText;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GiftViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recylevire_gift, viewGroup, false)
        );
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty, so the grid shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        GiftViewHolder dataVH = (GiftViewHolder) viewHolder;
        // Each element must be an object with title, num and icon; a missing key throws during
        // binding. For example, num "2" shows as "x2".
        JsonObject item = items.get(i).getAsJsonObject();
        // 设置文本
        dataVH.title.setText(item.get("title").getAsString());
        // 设置数量
        dataVH.count.setText("x" + item.get("num").getAsString());
        // 设置图片
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(viewHolder.itemView.getContext()).asBitmap();
        // Glide loads the icon URL as a Bitmap into the cell's ImageView, using the item view's
        // context.
        request.load(item.get("icon").getAsString());
        request.into(dataVH.icon);

    }

    /**
     * Holds the cell's three views, found once when the holder is created, so binding does not
     * search the layout again.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public TextView count;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.textView);
            count = itemView.findViewById(R.id.countTv);
        }
    }
}
