/*
 * Shows goddess entries, held as a Gson JsonArray, in a RecyclerView with one item_nvshentang row
 * per element. Binding a row loads the avatar with Glide as a rounded image and fills in the
 * nickname and the amount text. It also routes avatar taps through ItemClickListener to the
 * OnItemClickListener given at construction.
 */
package app.ixsatix;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.GifImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoddessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the JSON item of a tapped avatar; ItemClickListener reads it through getListener,
     * so it must be non-null before any tap.
     */
    public OnItemClickListener listener;
    /**
     * Starts as an empty array, but the constructor and setItems may replace it with null, which
     * getItemCount counts as zero rows.
     */
    public JsonArray items = new JsonArray();

    public interface OnItemClickListener {
        void onItemClick(JsonObject item);
    }

    public GoddessAdapter(JsonArray items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public static OnItemClickListener getListener(GoddessAdapter adapter) {
        return adapter.listener;
    }

    /**
     * 获取数组长度
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GoddessViewHolder.
        GoddessViewHolder myHolder = (GoddessViewHolder) holder;
        JsonObject item = items.get(position).getAsJsonObject();

        // The avatar is loaded only when the key is present. The same default drawable covers
        // loading, a failed load and a null URL, and corners are rounded with a 10 dp radius
        // converted to pixels and a 0 margin.
        if (item.get("avatar") != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.nim_avatar_default) // 默认图
                    .error(R.drawable.nim_avatar_default)// 错误图
                    .fallback(R.drawable.nim_avatar_default)// 请求url为空图
                    .transform(new RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), 0));
            RequestBuilder<Drawable> requestBuilder = Glide.with(myHolder.itemView.getContext())
                    .load(item.get("avatar").getAsString());
            requestBuilder.apply(options);
            requestBuilder.into(myHolder.avatarView);
        }

        // nickname is required: a missing key makes get return null and this line throws.
        myHolder.nameView.setText(item.get("nickname").getAsString());
        try {
            // Any failure reading amount is swallowed, and the price view keeps the text it had
            // before.
            myHolder.priceView.setText(item.get("amount").getAsString() + " MM币/分");
        } catch (Exception ignored) {
        }

        // A fresh listener is set on every bind so that a recycled row reports the item now at its
        // position.
        myHolder.avatarView.setOnClickListener(new ItemClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nvshentang, viewGroup, false);
        GoddessViewHolder viewHolder = new GoddessViewHolder(view);
        return viewHolder;
    }

    /**
     * Only swaps the array; the caller must notify the adapter for the rows to redraw.
     */
    public void setItems(JsonArray items) {
        this.items = items;
    }

    class GoddessViewHolder extends RecyclerView.ViewHolder {

        public GifImageView avatarView;
        public TextView nameView, priceView;

        public GoddessViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (GifImageView) itemView.findViewById(R.id.imageView);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            priceView = (TextView) itemView.findViewById(R.id.priceTv);
        }
    }
}
