/*
 * RecyclerView adapter for GoddessDetailBean rows, with an optional header view at position 0 and
 * an optional empty view for an empty list. getItemCount and getItemViewType decide the row count
 * and the kind of each position. onCreateViewHolder creates a holder for that kind, and
 * onBindViewHolder fills only item rows from item_goddess, converting positions with
 * toItemPosition. A tap on a row's container goes through GoddessItemClickListener to the listener
 * passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.bean.GoddessDetailBean;

import java.util.List;

public class GoddessListAdapter extends RecyclerView.Adapter<GoddessListAdapter.GoddessViewHolder> {
    public interface OnGoddessClickListener{
        void onItemClick(GoddessDetailBean bean);
    }

    public List<GoddessDetailBean> items;
    public Context context;
    public OnGoddessClickListener listener;

    public final int TYPE_HEADER = 0;
    public final int TYPE_ITEM = 1;
    /**
     * Codes returned by getItemViewType; onCreateViewHolder treats every code other than header
     * and empty as an item row.
     */
    public final int TYPE_EMPTY = 3;

    public View headerView;
    public View emptyView;
    public int headerCount = 0;

    public GoddessListAdapter(Context context, List<GoddessDetailBean> items, OnGoddessClickListener listener){
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The empty view adds a slot only while the list is empty, and the header adds one more;
        // with three items and a header the count is 4.
        int size = items.size();
        if (emptyView != null && size == 0) {
            size++;
        }
        return headerView == null ? size : size + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // While the list is empty and an empty view is set, every non-header position is the empty
        // view.
        if (emptyView != null && items.size() == 0) {
            return TYPE_EMPTY;
        }
        return TYPE_ITEM;
    }

    public void setItems(List<GoddessDetailBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        // This depends on headerCount, which setHeaderView increments, whereas the other position
        // logic checks headerView.
        return headerCount != 0 && position < headerCount;
    }

    @NonNull
    @Override
    public GoddessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                return new GoddessViewHolder(headerView);
            }
            case TYPE_EMPTY: {
                return new GoddessViewHolder(emptyView);
            }
            default: {
                return new GoddessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goddess, parent, false));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GoddessViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        // Header and empty holders have null child fields, so binding must return before touching
        // them.
        if(viewType == TYPE_HEADER || viewType == TYPE_EMPTY){
            return;
        }

        GoddessDetailBean bean = items.get(toItemPosition(position));

        // Defaults are set to empty strings so that recycled holders show no stale nickname or
        // price.
        String nickname = "";
        if(!TextUtils.isEmpty(bean.getNickname())){
            nickname = bean.getNickname();
        }
        holder.getNicknameView().setText(nickname);

        String amount = "";
        // For example, an amount of 12 shows "12" with the per-minute coin suffix, and an amount
        // of 0 shows nothing.
        if(bean.getAmount() > 0){
            amount = String.valueOf(bean.getAmount()) + "MM币/分钟";
        }
        holder.getPriceView().setText(amount);

        com.bumptech.glide.RequestBuilder<Bitmap> rb = com.bumptech.glide.Glide.with(context).asBitmap();
        // With no avatar URL, the default avatar resource is loaded instead, so the previous row's
        // image is replaced.
        if(!TextUtils.isEmpty(bean.getAvatar())){
            rb.load((Object) bean.getAvatar());
        } else{
            rb.load((Object) Integer.valueOf(R.mipmap.default_avatar));
        }
        rb.into(holder.getAvatarView());

        // The listener is rebuilt on each bind because the holder may now show a different bean.
        holder.getContainer().setOnClickListener(new GoddessItemClickListener(this, bean));
    }

    public final int toItemPosition(int position) {
        // With a header, adapter position 1 is list index 0.
        return headerView == null ? position : position - 1;
    }

    class GoddessViewHolder extends RecyclerView.ViewHolder {
        public TextView nicknameView;
        public ImageView avatarView;
        public ImageView crownView;
        public TextView priceView;
        public ConstraintLayout container;

        public GoddessViewHolder(View view){
            super(view);
            // Only freshly inflated item rows look up child views; the shared header and empty
            // views leave every field null.
            if (view != headerView && view != emptyView) {
                nicknameView = view.findViewById(R.id.tv_nickname);
                avatarView = view.findViewById(R.id.img_avatar);
                crownView = view.findViewById(R.id.img_crown);
                priceView = view.findViewById(R.id.tv_chat_price);
                container = view.findViewById(com.lxj.xpopup.R.id.container);
            }
        }

        public TextView getNicknameView(){
            return this.nicknameView;
        }

        public TextView getPriceView(){
            return this.priceView;
        }

        public ImageView getAvatarView(){
            return this.avatarView;
        }

        public ConstraintLayout getContainer(){
            return this.container;
        }
    }

    public void setHeaderView(View header) {
        headerView = header;
        headerCount += 1;
        notifyItemInserted(0);
    }

    /**
     * GoddessItemClickListener reaches the constructor's listener through this static accessor.
     */
    public static OnGoddessClickListener getListener(GoddessListAdapter adapter){
        return adapter.listener;
    }
}
