/*
 * Lists grab-chat users in a RecyclerView and starts a grab request when a row's call button is
 * tapped. Each bound row shows a voice or video icon chosen by type, the amount, the nickname and
 * an avatar loaded by Glide. Each row also gets GrabUserClickListener on the avatar and
 * GrabCallClickListener on the call button. The call listener goes through sendGrabRequest to
 * requestGrab, which posts the bean id to ApiClient.grabOrder and hands the reply to a
 * GrabCallCallback with the chosen call type.
 */
package app.grab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.beans.chat.GrabChatUserInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.netease.nim.rtskit.common.imageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ApiClient;

public class GrabChatAdapter extends RecyclerView.Adapter<GrabChatAdapter.GrabViewHolder> {

    /**
     * The list is held by reference, not copied, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<GrabChatUserInfoBean> beans;
    public Context context;

    public GrabChatAdapter(Context context, List<GrabChatUserInfoBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty one rather than failing.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final GrabViewHolder holder, int position) {
        final GrabChatUserInfoBean bean = beans.get(position);

        String type = bean.getType();
        // For a type other than "1" or "2", the icon is cleared, so a recycled row never keeps
        // an earlier icon.
        if ("1".equals(type)) {
            holder.typeIcon.setImageDrawable(holder.typeIcon.getContext().getResources().getDrawable(R.mipmap.ic_grab_voice));
        } else if ("2".equals(type)) {
            holder.typeIcon.setImageDrawable(holder.typeIcon.getContext().getResources().getDrawable(R.mipmap.ic_grab_video));
        } else {
            holder.typeIcon.setImageDrawable(null);
        }

        // An empty or null amount is shown as "0", and an empty or null nickname as an empty
        // string, so a recycled row never keeps an earlier row's text.
        String amount = "0";
        if (!TextUtils.isEmpty(bean.getAmount())) {
            amount = bean.getAmount();
        }
        holder.amountView.setText(amount);

        String name = "";
        if (!TextUtils.isEmpty(bean.getNickname())) {
            name = bean.getNickname();
        }
        holder.nameView.setText(name);

        RequestManager loader = Glide.with(context);

        // fall back to the default avatar when the user has none
        Object url = bean.getAvatar();
        // TextUtils.isEmpty is true for both null and "", so either loads the
        // R.mipmap.default_avatar resource id instead of a URL; Glide accepts both kinds through
        // the same load call.
        url = TextUtils.isEmpty((String) url) ? R.mipmap.default_avatar : url;

        loader.load(url).into(holder.avatarView);

        // New listeners are set on every bind, replacing those of a recycled row, so each tap acts
        // on the bean of the current position.
        holder.avatarView.setOnClickListener(new GrabUserClickListener(this, bean));
        holder.countView.setOnClickListener(new GrabCallClickListener(this, bean, holder));
    }

    @NonNull
    @Override
    public GrabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grab_girl, parent, false);
        return new GrabViewHolder(view);
    }

    public class GrabViewHolder extends RecyclerView.ViewHolder {

        public ImageView typeIcon;
        public TextView nameView;
        public TextView amountView;
        public CircleImageView avatarView;
        public ImageView countView;

        public GrabViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.timeTv);
            nameView = itemView.findViewById(R.id.nameTv);
            amountView = itemView.findViewById(R.id.snippetTv);
            avatarView = itemView.findViewById(R.id.avatarView);
            countView = itemView.findViewById(R.id.countTv);
        }
    }

    /**
     * Sends {"data_id": data_id} to the grab endpoint; callType and context are not sent but go
     * only to the callback, which uses them to start the call.
     */
    public final void requestGrab(String data_id, int callType, Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("data_id", data_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.grabOrder(params, new GrabCallCallback(this, callType, context));
    }

    /**
     * Static forwarder used by GrabCallClickListener; it only calls requestGrab on the given
     * adapter.
     */
    public static void sendGrabRequest(GrabChatAdapter adapter, String data_id, int callType, Context context){
        adapter.requestGrab(data_id, callType, context);
    }
}
