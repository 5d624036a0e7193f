/*
 * Binds a list of ranking entries into a RecyclerView, with an optional header at position 0 and
 * an optional footer that takes a slot only while the list is empty. getItemCount and
 * getItemViewType decide which slots exist and their type. onCreateViewHolder reuses the stored
 * header or footer view for those types and inflates an item row otherwise. onBindViewHolder
 * shifts the adapter position back past the header through toDataPosition before reading the list,
 * then attaches a click listener carrying this adapter and the row's detail.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.bean.rank.RankVolvoDetail;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 文件: RankVolvoAdapter
 */
public class RankVolvoAdapter extends RecyclerView.Adapter<RankVolvoAdapter.RankVolvoViewHolder> {
    private       Context                 context;
    private       List<RankVolvoDetail>   data;
    private       OnVolvoClickListener    listener;
    private       View                    headerView;
    private       View                    footerView;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value falls through to an inflated item row.
     */
    private final int                     typeHeader = 0, typeItem = 1, typeFooter = 3;
    private       int                     headerCount = 0;

    public interface OnVolvoClickListener {
        void onItemClick(RankVolvoDetail detail);
    }

    /**
     * Keeps the caller's list by reference and redraws every slot, so later edits to that list
     * show on the next bind.
     */
    public void setData(List<RankVolvoDetail> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * data must be non-null, because getItemCount calls data.size() right away.
     */
    public RankVolvoAdapter(Context context, List<RankVolvoDetail> data, OnVolvoClickListener listener) {
        this.data     = data;
        this.context  = context;
        this.listener = listener;
    }

    /**
     * Returns the callback given at construction, or null if none was passed.
     */
    public OnVolvoClickListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public RankVolvoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankVolvoViewHolder holder;
        switch (viewType){
            case typeHeader:
                holder = new RankVolvoViewHolder(headerView);
                break;
            case typeFooter:
                holder = new RankVolvoViewHolder(footerView);
                break;
            default:
                holder = new RankVolvoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_volvo, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RankVolvoViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer slots carry no data and their holders have null fields, so only item
        // slots are filled.
        if(viewType != typeHeader && viewType != typeFooter){
            // Example: with a header set, adapter position 3 reads data index 2; without one it
            // reads index 3.
            position = toDataPosition(position);
            RankVolvoDetail detail = data.get(position);

            // A rank id of 0 shows an empty label instead of the digit 0.
            String rankSource   = detail.getRankid() == 0 ? "" : String.valueOf(detail.getRankid());
            holder.tvRank.setText(rankSource);

            // The placeholder shows while loading, and override(100, 100) makes Glide decode the
            // image at that size.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_avatar).override(100, 100);
            // A null or empty avatar loads the default avatar resource, so every bind issues a
            // load and a recycled row's old image is replaced.
            Object sourceataObj = TextUtils.isEmpty(detail.getAvatar()) ? R.mipmap.default_avatar : detail.getAvatar();
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(sourceataObj);
            requestBuilder.apply(options);
            requestBuilder.into(holder.imgAvatar);

            // Text falls back to an empty string so a recycled row never keeps the previous
            // entry's nickname or amount.
            String nicknameSource = TextUtils.isEmpty(detail.getNickname()) ? "" : detail.getNickname();
            holder.tvNickname.setText(nicknameSource);

            String moneySource  = TextUtils.isEmpty(detail.getAmount())   ? "" : detail.getAmount();
            holder.tvMoney.setText(moneySource);

            // A new listener per bind holds the current detail, so a recycled row reports the
            // entry it now shows.
            holder.lay_container.setOnClickListener(new RankVolvoItemClickListener(this, detail));
        }
    }

    //减去一个headerView
    private int toDataPosition(int position) {
        if (headerView == null)
            return position;
        return position-1;
    }

    /**
     * Stores the header and reports an insert at 0; getItemCount and getItemViewType detect the
     * header only through headerView being non-null.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        headerCount = headerCount + 1;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // Example: three entries with a header give 4; an empty list with both header and footer
        // gives 2, the footer at position 1.
        int count = data.size();
        if (footerView != null && count == 0) {
            count++;
        }
        if (headerView != null){
            count++;
        }
        return count;
    }

    /**
     * The header test runs first, so position 0 stays the header even when the list is empty;
     * after it, an empty list with a footer makes every other position the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //静态header或者footer
        if (headerView != null && position == 0) {
            return typeHeader;
        }
        if (footerView != null && data.size() == 0) {
            return typeFooter;
        }
        return typeItem;
    }

    /**
     * Inner class so the constructor can compare the view with the adapter's header and footer;
     * for those it skips the lookups and leaves every field null.
     */
    class RankVolvoViewHolder extends RecyclerView.ViewHolder{
        TextView     tvRank;
        ImageView imgAvatar;
        ImageView imgFeatured;
        TextView     tvNickname;
        TextView     tvMoney;
        ImageView imgMoneyIcon;
        LinearLayout lay_container;

        RankVolvoViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView == headerView || itemView == footerView) {
                return;
            }
            tvRank     = itemView.findViewById(R.id.tv_rank);
            imgAvatar  = itemView.findViewById(R.id.img_avatar);
            imgFeatured = itemView.findViewById(R.id.img_featured);
            tvNickname = itemView.findViewById(R.id.tv_nickname);
            tvMoney    = itemView.findViewById(R.id.tv_money);
            imgMoneyIcon = itemView.findViewById(R.id.img_money_icon);
            lay_container  = itemView.findViewById(R.id.lay_container);
        }
    }

}
