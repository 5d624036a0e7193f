/*
 * Shows searched users in a RecyclerView, one item_search row per SearchUserInfoBean. City,
 * nickname and avatar are bound on every pass, and each row gets a click listener that opens the
 * user's profile.
 */
package app.ixsatix;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.beans.search.SearchUserInfoBean;
import com.elronor.meimei.ui.utils.HeadImageView;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is read on every count and bind; a null list shows no rows.
     */
    public List<SearchUserInfoBean> users;

    public SearchUserAdapter(List<SearchUserInfoBean> users) {
        this.users = users;
    }

    @Override
    public int getItemCount() {
        if(users == null) return  0;
        return users.size();
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only creates SearchUserHolder.
        SearchUserHolder holder = (SearchUserHolder) viewHolder;
        final SearchUserInfoBean bean = users.get(i);
        // Every field is set on each bind, so a recycled row shows nothing of the user it showed
        // before: an empty city or nickname clears the text, and loadAvatar shows the default
        // avatar for an empty address.
        holder.city.setText(bean.getCity());
        holder.name.setText(bean.getNickname());
        // Each bind creates a new listener carrying this row's bean and holder, so a recycled row
        // never opens the previous user.
        holder.itemLayout.setOnClickListener(new SearchItemClickListener(this, bean, holder));
        holder.avatar.loadAvatar(bean.getAvatar());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_search, viewGroup, false);
        return new SearchUserHolder(view);
    }

    /**
     * Looks up the four row views once per inflated item_search layout so that binds can reuse
     * them.
     */
    class SearchUserHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView city;
        public LinearLayout itemLayout;
        public HeadImageView avatar;

        public SearchUserHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameTv);
            city = itemView.findViewById(R.id.cityTv);
            itemLayout = itemView.findViewById(R.id.search_item);
            avatar = itemView.findViewById(R.id.imageView);
        }
    }
}
