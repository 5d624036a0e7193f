/*
 * Shows a JsonArray of dynamic posts; each row has text, nickname, time, avatar and a nested
 * three-column image grid built by DynamicImageAdapter from the row's "album" string. The delete
 * path runs in this order: DeleteDynamicClickListener, then removeDynamic, then requestDelete,
 * then ApiClient.deleteDynamic. When the server answers, DeleteDynamicCallback reads getList,
 * replaces the list through setList and redraws. Callers share the list through getList and
 * setList, so whoever sets it controls what the rows show.
 */
package app.mine.listeners;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.IRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ApiClient;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicViewHolder> implements IRecyclerView {

    /**
     * This flag only decides whether onBindViewHolder makes the delete button visible; the click
     * listener is attached in either case.
     */
    public final boolean deletable;
    public JsonArray list;
    /**
     * Taken from the parent each time a holder is created, so it always holds the context of the
     * most recent creation.
     */
    public Context context;
    public List<Integer> selectedIds = new ArrayList<>();
    public Activity activity;

    public DynamicAdapter(Activity m, JsonArray list, boolean deletable) {

        this.deletable = deletable;
        this.list = list;
        activity = m;
    }

    /**
     * Looks up every row view once, when the holder is built, so binding only has to fill in
     * values.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        public CheckBox likeBox;
        public HeadImageView avatarView;
        public TextView contentText;
        public TextView nicknameText;
        public TextView createdText;
        public RecyclerView imageList;
        public TextView deleteButton;

        public DynamicViewHolder(@NonNull View itemView) {
            super(itemView);
            imageList = (RecyclerView) itemView.findViewById(R.id.rv_img);
            contentText = (TextView) itemView.findViewById(R.id.tv_context);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);
            avatarView = (HeadImageView) itemView.findViewById(R.id.iv_icon);
            createdText = (TextView) itemView.findViewById(R.id.tv_time);
            likeBox = (CheckBox) itemView.findViewById(R.id.cb_like);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Static entry point for DeleteDynamicClickListener; it delegates to requestDelete on the
     * given adapter.
     */
    public static void removeDynamic(DynamicAdapter dynamicAdapter, String id, Context context) {
        dynamicAdapter.requestDelete(id, context);
    }

    public static JsonArray getList(DynamicAdapter dynamicAdapter) {
        return dynamicAdapter.list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        if (list == null) return 0;
        return list.size();
    }

    @NonNull
    @Override
    public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic, parent, false);
        return new DynamicViewHolder(view);
    }

    public void setList(JsonArray list){
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position) {
        // A new manager is made on every bind because a LayoutManager can belong to only one
        // RecyclerView at a time.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        JsonObject item = list.get(position).getAsJsonObject();
        String mAlbum="";
        // A missing or non-string "album" is swallowed and leaves "", which gives the image grid
        // no items.
        try{
            mAlbum = item.get("album").getAsString();
        }catch (Exception e){}
        DynamicImageAdapter updateImageAdapter=new DynamicImageAdapter(activity,mAlbum);
        holder.imageList.setLayoutManager(manager);
        holder.imageList.setAdapter(updateImageAdapter);
        // These four fields are read with no fallback, so each item must have content, nickname,
        // created_at and avatar.
        holder.contentText.setText(item.get("content").getAsString());
        holder.nicknameText.setText(item.get("nickname").getAsString());
        holder.createdText.setText(item.get("created_at").getAsString());
        holder.avatarView.loadAvatar(item.get("avatar").getAsString());

        if(deletable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // A new listener is created on every bind and captures the item for this position, so a
        // reused holder deletes the item it currently shows.
        holder.deleteButton.setOnClickListener(new DeleteDynamicClickListener(this, item, holder));
    }

    public final void requestDelete(String id, Context context) {
        // The id is the only parameter. If put throws, the exception is printed and the request is
        // still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback keeps this adapter, the id and the context so that it can filter the list
        // and show a toast once the server replies.
        ApiClient.deleteDynamic(params, new DeleteDynamicCallback(this, id, context));
    }

    @Override
    public int getHeaderLayoutCount() {
        // There are no header rows, so adapter positions map directly to list indexes.
        return 0;
    }
}
