/*
 * Shows users from a Gson JsonArray in a grid, one cell per element. Each cell has an avatar, the
 * date part of the time field, and a head container whose visibility depends on AppState flags and
 * the list type. Each bound avatar gets a UserInfoClickListener, which reads listType back through
 * getListType to decide which id opens the profile.
 */
package app.self.callback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.core.state.AppState;

public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The array is read directly on every bind, so changes to it need a notify call on the adapter
     * to show.
     */
    public final JsonArray items;
    /**
     * The flag value the caller passes in; 3 hides the head container in both modes.
     */
    public final int listType;
    public Context context;


    public LikeAdapter(Context context, JsonArray dataList, int listType) {
        this.context = context;
        this.items = dataList;
        this.listType = listType;
    }

    public static int getListType(LikeAdapter adapter) {
        return adapter.listType;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JsonObject item = items.get(position).getAsJsonObject();
        // The cast holds because onCreateViewHolder creates only AvatarViewHolder.
        AvatarViewHolder avatarHolder = ((AvatarViewHolder) holder);
        // Keeps the text before the first space, so a value "X Y" shows "X", and a value with no
        // space shows in full.
        avatarHolder.countView.setText(item.get("time").getAsString().split(" ")[0]);
        avatarHolder.avatar.loadAvatar(item.get("avatar").getAsString());
        // In review mode the container hides for isLimited or list type 3; otherwise it hides for
        // isOldMode or list type 3. Every path sets visibility explicitly, because recycled
        // holders carry state over from earlier rows.
        if (AppState.isReviewMode) {
            if (AppState.isLimited||listType==3) {
                avatarHolder.headContainer.setVisibility(View.GONE);
            } else {
                avatarHolder.headContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (AppState.isOldMode||listType==3) {
            avatarHolder.headContainer.setVisibility(View.GONE);
        }else{
                avatarHolder.headContainer.setVisibility(View.VISIBLE);
            }
        }
        try {
            // A new listener is made on each bind and captures this row's item, so a recycled
            // holder opens the right user.
            avatarHolder.avatar.setOnClickListener(new UserInfoClickListener(this, item));
        } catch (Exception e) {

        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View photoView = inflater.inflate(R.layout.item_like, viewGroup, false);
        return new AvatarViewHolder(photoView);
    }

    /**
     * Looks up the three views of item_like once for each inflated row.
     */
    class AvatarViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatar;
        public TextView countView;
        public RelativeLayout headContainer;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.imageView);
            countView = itemView.findViewById(R.id.countTv);
            headContainer = itemView.findViewById(R.id.head_sp);
        }
    }


}
