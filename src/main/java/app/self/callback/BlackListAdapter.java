/*
 * RecyclerView adapter that shows a blacklist held as a Gson JsonArray, one JSON object per row,
 * filling in the city, nickname and avatar. Each row's desc view gets a
 * BlackListItemClickListener, which passes that row's object to the BlackListItemListener given at
 * construction, so the adapter never changes the list itself. The array reference is stored as
 * given, so the owner must call a notify method after changing it.
 */
package app.self.callback;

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

public class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BlackListItemListener listener;
    public final JsonArray items;

    public BlackListAdapter(JsonArray items, BlackListItemListener blackListAdapterListener) {
        this.items = items;
        this.listener = blackListAdapterListener;
    }

    /**
     * Static accessor through which BlackListItemClickListener reaches the listener.
     */
    public static BlackListItemListener getListener(BlackListAdapter adt) {
        return adt.listener;
    }

    @Override
    public int getItemCount() {
        // The row count reads the shared array on each call, so the owner's changes show up once
        // it notifies the adapter.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BlackListViewHolder blackListViewHolder = (BlackListViewHolder) holder;
        JsonObject item = this.items.get(position).getAsJsonObject();
        // City is optional. A missing or non-string "city" throws, and the exception is swallowed,
        // so a recycled holder keeps the city text of the row it showed before.
        try {
            blackListViewHolder.cityText.setText(item.get("city").getAsString());
        } catch (Exception e) {

        }
        // "nickname" is required: a row without it throws out of onBindViewHolder.
        blackListViewHolder.nameText.setText(item.get("nickname").getAsString());
        try {
            // Failures reading or loading the avatar are swallowed in the same way.
            blackListViewHolder.avatarView.loadAvatar(item.get("avatar").getAsString());
        } catch (Exception e) {

        }

        // A new listener is made on each bind, so a tap always carries the item now bound to this
        // holder.
        blackListViewHolder.descText.setOnClickListener(new BlackListItemClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_black_list, viewGroup, false);
        return new BlackListViewHolder(view);
    }

    /**
     * Looks up the four row views once per inflated row, so binds do not search the view tree
     * again.
     */
    class BlackListViewHolder extends RecyclerView.ViewHolder {

        public TextView descText;
        public TextView cityText;
        public TextView nameText;
        public HeadImageView avatarView;

        public BlackListViewHolder(@NonNull View itemView) {
            super(itemView);

            this.descText = (TextView) itemView.findViewById(R.id.descTv);
            this.cityText = (TextView) itemView.findViewById(R.id.cityTv);
            this.nameText = (TextView) itemView.findViewById(R.id.nameTv);
            this.avatarView = (HeadImageView) itemView.findViewById(R.id.avatarView);
        }
    }

    /**
     * Implemented by the owner to act on the row chosen for unblocking.
     */
    public interface BlackListItemListener {
        void unblock(JsonObject item);
    }

}
