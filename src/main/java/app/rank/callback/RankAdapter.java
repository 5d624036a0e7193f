/*
 * Feeds a RecyclerView with the ranking entries that follow the three top slots. Each row is
 * inflated from item_range. onBindViewHolder shifts the row position by 3 into the shared JSON
 * array, fills rank number, nickname, avatar and score, and attaches a RankItemClickListener for
 * that entry.
 */
package app.rank.callback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RankAdapter extends RecyclerView.Adapter{
    public final JsonArray items;

    public RankAdapter(JsonArray items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of a size lookup.
        if(items == null) {
            return 0;
        }
        // The first three entries are shown in the top views, not in the list
        return items.size() - 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankItemHolder itemHolder = (RankItemHolder) holder;
        // Row 0 binds array entry 3, so with 6 entries the rows show entries 3, 4 and 5.
        JsonObject item = items.get(position + 3).getAsJsonObject();
        itemHolder.avatarView.loadAvatar(item.get("avatar").getAsString());
        itemHolder.nameView.setText(item.get("nickname").getAsString());
        // The rank number comes from the entry's rankid field, not from the row position.
        itemHolder.indexView.setText(item.get("rankid").getAsString());
        // The score shows amount when the entry has that key and falls back to grade otherwise, so
        // one adapter serves both the amount and grade rankings.
        if(item.get("amount") == null){
            itemHolder.scoreView.setText(item.get("grade").getAsString());
        }else {
            itemHolder.scoreView.setText(item.get("amount").getAsString());
        }
        itemHolder.avatarView.setOnClickListener(new RankItemClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_range, parent, false);
        return new RankItemHolder(view);
    }

    /**
     * Holds the four row views, looked up once per inflated row, so binding does not search the
     * layout again.
     */
    class RankItemHolder extends RecyclerView.ViewHolder {
        public TextView indexView;
        public TextView nameView;
        public TextView scoreView;
        public HeadImageView avatarView;

        public RankItemHolder(@NonNull View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.indexTv);
            nameView = itemView.findViewById(R.id.nameTv);
            scoreView = itemView.findViewById(R.id.scoreTv);
            avatarView = itemView.findViewById(R.id.avatarView);
        }
    }
}
