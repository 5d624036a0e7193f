/*
 * Lists ranked users in a RecyclerView, using the same optional header at position 0 and
 * empty-list-only footer as the other adapters. Each row shows a rank number, avatar, nickname and
 * grade text. A tap on the row container reaches RankGoddessClickListener through
 * RankGoddessItemClickListener, which skips a null listener.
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
import com.elronor.meimeinew.bean.rank.RankGoddessDetail;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class RankGoddessAdapter extends RecyclerView.Adapter<RankGoddessAdapter.RankGoddessViewHolder> {

    /**
     * Type codes; any value other than header or footer inflates item_rank_goddess.
     */
    public final int TYPE_HEADER = 0;
    public final int TYPE_ITEM = 1;
    public final int TYPE_FOOTER = 3;

    /**
     * Null means absent. Set the header with setHeaderView so the insert is announced.
     */
    public View headerView;
    public View footerView;

    public Context context;

    public List<RankGoddessDetail> dataList;
    public RankGoddessClickListener listener;
    public int insertCount = 0;


    public RankGoddessAdapter(Context context, List<RankGoddessDetail> dataList, RankGoddessClickListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * RankGoddessItemClickListener reads this on each tap, so a listener assigned later is the one
     * called.
     */
    public static RankGoddessClickListener getListener(RankGoddessAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public RankGoddessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header and footer holders reuse the one stored view; unknown types get a new row.
        switch (viewType) {
            case TYPE_ITEM:
            default:
                return new RankGoddessViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_rank_goddess, parent, false));
            case TYPE_HEADER:
                return new RankGoddessViewHolder(headerView);
            case TYPE_FOOTER:
                return new RankGoddessViewHolder(footerView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The header check runs first at 0; otherwise the footer type applies while the list is
        // empty. With a header and an empty list, 0 is the header and 1 is the footer.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (footerView != null && dataList.size() == 0) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Data size, plus one footer slot only when empty, plus one for a header: 20 entries with
        // a header make 21 rows.
        int count = (dataList.size());
        if (footerView != null && count == 0){
            count += 1;
        }
        if (headerView != null) {
            count += 1;
        }
        return count;
    }

    /**
     * Shifts past the header: with one, position 5 reads dataList[4]; without one, the position is
     * used directly.
     */
    public final int toDataPosition(int itemPosition) {
        int dataPosition = itemPosition;

        if (headerView != null){
            dataPosition = itemPosition - 1;
        }
        return dataPosition;
    }

    /**
     * Uses the given list itself and rebinds all rows.
     */
    public void setData(List<RankGoddessDetail> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RankGoddessViewHolder holder, int position) {

        int type = getItemViewType(position);
        // Header and footer holders have no row views to fill.
        if (type == TYPE_HEADER || type == TYPE_FOOTER){
            return;
        }

        RankGoddessDetail bean = dataList.get(toDataPosition(position));
        //排名
        String rankid = "";
        // A rank of 0 shows blank; 7 shows "7".
        if (bean.getRankid() != 0) {
            rankid = String.valueOf(bean.getRankid());
        }
        holder.rankView.setText(rankid);

        //图标
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_avatar)
                .override(100, 100);
        // Loads the avatar URL, or the bundled default when the URL is empty. The options add a
        // placeholder and a 100×100 size before into() starts the request.
        RequestBuilder<Drawable> builder = Glide.with(context).load(!TextUtils.isEmpty(bean.getAvatar()) ? (Object) bean.getAvatar() : (Object) Integer.valueOf(R.mipmap.default_avatar));
        builder.apply(options);
        builder.into(holder.avatarView);

        //用户昵称
        String nickname = "";
        if (!TextUtils.isEmpty(bean.getNickname())) {
            nickname = bean.getNickname();
        }
        holder.nicknameView.setText(nickname);

        //金额
        String money = "";
        // The grade string fills the money label; a null or empty grade shows blank.
        if (!TextUtils.isEmpty(bean.getGrade())) {
            money = bean.getGrade();
        }
        holder.moneyView.setText(money);

        //点击打开详情
        holder.containerLayout.setOnClickListener(new RankGoddessItemClickListener(this, bean));
    }

    /**
     * Callback for a row tap, given that row's entry.
     */
    public interface RankGoddessClickListener {
        void onRankGoddessClick(RankGoddessDetail bean);
    }

    /**
     * Reports an insert at 0 for the header row that getItemCount now adds.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        insertCount++;
        notifyItemInserted(0);
    }

    /**
     * Inner class so it can match the adapter's header and footer views; for those, it leaves all
     * fields null.
     */
    class RankGoddessViewHolder extends RecyclerView.ViewHolder {

        public TextView rankView;
        public ImageView avatarView;
        public ImageView featuredIcon;
        public TextView nicknameView;
        public TextView moneyView;
        public ImageView moneyIcon;
        public LinearLayout containerLayout;

        public RankGoddessViewHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
            if (itemView == footerView) {
                return;
            }
            // Ids come from item_rank_goddess; each must exist for binding to fill it.
            rankView = itemView.findViewById(R.id.tv_rank);
            avatarView = itemView.findViewById(R.id.img_avatar);
            featuredIcon = itemView.findViewById(R.id.img_featured);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            moneyView = itemView.findViewById(R.id.tv_money);
            moneyIcon = itemView.findViewById(R.id.img_money_icon);
            containerLayout = itemView.findViewById(R.id.lay_container);
        }
    }

}
