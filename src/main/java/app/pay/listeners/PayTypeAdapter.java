/*
 * RecyclerView adapter that lists payment methods from a JSON array. Each row shows an item's
 * "image", "name" and optional "limit". A click anywhere in the row passes that item to the
 * PayItemCallback through PayItemClickListener. The array is kept as given, so after changing it
 * the owner must call a notify method.
 */
package app.pay.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeViewHolder> {

    public final JsonArray items;
    public PayItemCallback callback;

    public Context context;
    public String selectedType = "";
    public String selectedPrice = "";

    public PayItemCallback getCallback() {
        return callback;
    }

    public PayTypeAdapter(Context context, JsonArray items, PayItemCallback callback) {
        this.callback = callback;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PayTypeViewHolder holder, int position) {
        // Each element must be an object with string "image" and "name" fields, or getAsJsonObject
        // or getAsString throws.
        JsonObject item = items.get(position).getAsJsonObject();
        // Loading into iconView replaces any earlier Glide request on that recycled view.
        RequestBuilder<Bitmap> builder = Glide.with(holder.itemView.getContext()).asBitmap();
        builder.load(item.get("image").getAsString());
        builder.into(holder.iconView);
        holder.nameView.setText(item.get("name").getAsString());
        // Without "limit", tipsView is cleared so a recycled holder shows no earlier text.
        if (item.get("limit") != null) {
            holder.tipsView.setText(item.get("limit").getAsString());
        } else {
            holder.tipsView.setText("");
        }
        // A new listener is set on every bind, so a recycled row forwards its current item.
        holder.container.setOnClickListener(new PayItemClickListener(this, item));
    }

    @NonNull
    @Override
    public PayTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still gives the view the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false);
        return new PayTypeViewHolder(view);
    }

    /**
     * PayFlagListener implements this and receives the tapped row's JSON object.
     */
    public interface PayItemCallback {
        void onPayTypeSelected(JsonObject item);
    }

    /**
     * Views are looked up once per holder, and every payment row uses the same ids whatever method
     * it shows.
     */
    public class PayTypeViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView tipsView;
        public ConstraintLayout container;

        public PayTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon_weChat);
            nameView = itemView.findViewById(R.id.tv_weChat);
            tipsView = itemView.findViewById(R.id.weixinpay_tips);
            container = itemView.findViewById(R.id.cl_weChat);
        }
    }
}
