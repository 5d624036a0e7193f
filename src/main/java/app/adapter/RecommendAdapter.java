/*
 * Binds recommendation entries into a RecyclerView with the same slot scheme as the ranking
 * adapter: an optional header at position 0 and a footer that appears only while the list is
 * empty. onBindViewHolder maps the adapter position to a list index through toDataPosition, fills
 * nickname, per-minute price and avatar, and attaches a RecommendClickListener that hands the
 * row's bean to this adapter's listener. isHeaderPosition answers from headerCount, which
 * setHeaderView raises on each call.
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
import com.elronor.meimeinew.bean.recommend.RecommendDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * 文件: RecommendAdapter
 */

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    private       Context                  context;
    private       List<RecommendDetailBean> data;
    private       OnRecommendClickListener listener;
    private View headerView;
    private View footerView;
    private final int typeHeader = 0, typeItem = 1, typeFooter = 3;
    private int headerCount = 0;

    public interface OnRecommendClickListener {
        void onItemClick(RecommendDetailBean detail);
    }

    /**
     * Keeps the caller's list by reference and redraws every slot.
     */
    public void setData(List<RecommendDetailBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * data must be non-null because getItemCount reads its size; listener must be non-null before
     * any row is tapped, since the click handler calls it directly.
     */
    public RecommendAdapter(Context context, List<RecommendDetailBean> data,
                            OnRecommendClickListener listener) {
        this.data     = data;
        this.context  = context;
        this.listener = listener;
    }

    public OnRecommendClickListener getListener() {
        return listener;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecommendViewHolder holder;
        switch (viewType){
            case typeHeader:
                holder = new RecommendViewHolder(headerView);
                break;
            case typeFooter:
                holder = new RecommendViewHolder(footerView);
                break;
            default:
                // Only item slots are inflated; attachToRoot is false because RecyclerView
                // attaches the row itself.
                holder = new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType != typeHeader && viewType != typeFooter){
            // Example: with a header, adapter position 1 reads the first entry, index 0.
            position = toDataPosition(position);
            RecommendDetailBean detail = data.get(position);
            String nickNameSource = TextUtils.isEmpty(detail.getNickname()) ? "" : detail.getNickname();
            holder.nicknameText.setText(nickNameSource);

            // Amounts of 0 or below show nothing; example: an amount of 30 shows "30" followed by
            // the per-minute unit suffix.
            String amountSource  = detail.getAmount() > 0 ? String.valueOf(detail.getAmount()).concat("MM币/分钟") : "";
            holder.chatPriceText.setText(amountSource);

            // Loads the avatar as a Bitmap with no placeholder or resize options, unlike the
            // ranking adapter; a null avatar is normalised to an empty string first.
            RequestBuilder<Bitmap> asBitmap = Glide.with(context).asBitmap();
            String avatarSource = TextUtils.isEmpty(detail.getAvatar()) ? "" : detail.getAvatar();
            asBitmap.load(avatarSource);
            asBitmap.into(holder.avatarImage);

            // Built per bind so a recycled row reports the bean it currently shows.
            holder.container.setOnClickListener(new RecommendClickListener(this, detail));
        }
    }

    //减去一个headerView
    private int toDataPosition(int position) {
        if (headerView == null) return position;
        return position-1;
    }

    /**
     * Counts headers by how many times setHeaderView ran; example: after one call only position 0
     * returns true.
     */
    public boolean isHeaderPosition(int position) {
        if (headerCount == 0) {
            return false;
        }else{
            return position < headerCount;
        }
    }

    /**
     * Stores the header, raises headerCount and reports an insert at 0.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        headerCount = headerCount + 1;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // Example: five entries plus a header give 6; an empty list with a footer and no header
        // gives 1.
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
     * Header wins at position 0; otherwise an empty list with a footer makes the slot the footer.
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

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        TextView nicknameText;
        ImageView avatarImage;
        ImageView crownImage;
        TextView chatPriceText;
        ConstraintLayout container;

        /**
         * For the header or footer view the lookups are skipped and every field stays null.
         */
        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView == headerView || itemView == footerView) {
                return;
            }
            nicknameText  = itemView.findViewById(R.id.tv_nickname);
            avatarImage   = itemView.findViewById(R.id.img_avatar);
            crownImage    = itemView.findViewById(R.id.img_crown);
            chatPriceText = itemView.findViewById(R.id.tv_chat_price);
            // The id comes from another library's generated R class, so it finds a view only if
            // item_recommend uses that same id.
            container     = itemView.findViewById(com.lxj.xpopup.R.id.container);
        }
    }
}
