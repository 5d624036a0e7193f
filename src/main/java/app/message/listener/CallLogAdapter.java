/*
 * Shows call records held in a Gson array, one row each, with the nickname, duration, time, avatar
 * and a voice or video icon. Clicks on the avatar and on the row are handed to listener objects
 * built with the row's JSON item. placeCall decides what a call attempt does. If the user is
 * logged in but not VIP, it sends a broadcast. If the user is logged in and VIP, it starts an
 * outgoing audio or video call. Otherwise it asks the server for user info and continues in
 * CallCheckCallback.
 */
package app.message.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.utils.HeadImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.state.AppState;
import app.net.callback.ApiClient;
import app.ui.toast.ToastUtils;
import app.util.JsonUtil;

public class CallLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means an empty list; setData only swaps the reference, so callers must notify the
     * adapter themselves.
     */
    public JsonArray data;
    public String tag = "VideoVoiceListAdapter";
    /**
     * Filled in by onCreateViewHolder, which RecyclerView always runs before binding, so
     * onBindViewHolder can load drawables from it.
     */
    public Context context;

    public void setData(JsonArray res_data) {
        this.data = res_data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Each element must be a JSON object; getAsJsonObject throws outside the try block
        // otherwise.
        JsonObject item = data.get(i).getAsJsonObject();
        VideoVoiceViewHolder holder = (VideoVoiceViewHolder) viewHolder;
        Log.d(tag, "item:" + item);
        // Any exception while filling the row shows a toast and leaves the row partly bound. For
        // example, a missing "type" key makes Gson's get return null, so getAsInt throws.
        try {
            holder.nameView.setText(JsonUtil.getString(item, "nickname"));
            holder.durationView.setText("通话时长：" + JsonUtil.getString(item, "duration") + "秒");
            holder.timeView.setText(JsonUtil.getString(item, "created_at"));
            holder.avatarView.loadAvatar(JsonUtil.getString(item, "avatar"));
            holder.avatarView.setOnClickListener(new UserInfoClickListener(this, item));
            holder.callLayout.setOnClickListener(new ItemCallClickListener(this, item, holder));

            // The two icons are loaded fresh for every bind; setCompoundDrawables, unlike the
            // intrinsic-bounds variant, needs the bounds set just below.
            Drawable dra_voice = context.getResources().getDrawable(R.drawable.phon);
            Drawable dra_video = context.getResources().getDrawable(R.drawable.spp);

            dra_voice.setBounds(0, 0, dra_voice.getMinimumWidth(), dra_voice.getMinimumHeight());//必须设置图片大小，否则不显示
            dra_video.setBounds(0, 0, dra_video.getMinimumWidth(), dra_video.getMinimumHeight());//必须设置图片大小，否则不显示

            //这里分别表示：左上右下
            int type = item.get("type").getAsInt();
            // Only type 1 shows the voice icon; any other number shows the video icon.
            if (type == 1) {
                holder.timeView.setCompoundDrawables(null, null, dra_voice, null);
            } else {
                holder.timeView.setCompoundDrawables(null, null, dra_video, null);
            }

        } catch (Exception e) {
            ToastUtils.showToast("接口异常");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is created per
        // position and never reused for a different row.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_main, viewGroup, false);
        RecyclerView.ViewHolder holder = new VideoVoiceViewHolder(v, i);
        return holder;
    }

    public CallLogAdapter(JsonArray data) {
        this.data = data;
    }

    /**
     * Static entry point that only forwards to placeCall on the given adapter; the click listener
     * classes can call it with their own stored adapter.
     */
    public static void startCall(CallLogAdapter adapter, String accid, int type, Context context, JsonObject item) {
        adapter.placeCall(accid, type, context, item);
    }

    public class VideoVoiceViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatarView;
        public TextView timeView;
        public TextView nameView;
        public TextView durationView;
        public ConstraintLayout callLayout;

        public VideoVoiceViewHolder(@NonNull View itemView, int position) {
            super(itemView);

            avatarView = (HeadImageView) itemView.findViewById(R.id.avatarView);
            timeView = (TextView) itemView.findViewById(R.id.videoTv);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
            durationView = (TextView) itemView.findViewById(R.id.video_timeTv);
            callLayout = (ConstraintLayout) itemView.findViewById(R.id.call_log);

        }

    }

    public final void placeCall(String accid,int type,Context context,JsonObject item) {
        // Builds the request body for the first page of 20 entries; it is only sent on the
        // not-logged-in branch below.
        JSONObject content = new JSONObject();
        try {
            content.put("accid", accid);
            content.put("page", "1");
            content.put("page_size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppState.loggedIn) {
            if (!AppState.isVip) {
                // Non-VIP users only trigger this broadcast; no call is placed from here.
                // requireNonNull makes a null context fail before the broadcast is sent.
                Intent intent = new Intent("cc.hctec.p2p_handle");
                intent.addFlags(16777216);
                intent.putExtra("type", "action_god");
                Objects.requireNonNull(context);
                context.sendBroadcast(intent);
            } else {
                // Call type 1 places an audio call, and any other value places a video call,
                // matching the icon choice in onBindViewHolder.
                if (type == 1) {
                    AVChatKit.outgoingCall(context, accid, UserInfoHelper.getUserDisplayName(accid), AVChatType.AUDIO.getValue(), 1);
                } else {
                    AVChatKit.outgoingCall(context, accid, UserInfoHelper.getUserDisplayName(accid), AVChatType.VIDEO.getValue(), 1);
                }
            }
        } else {
            // When logged out, the call decision moves into CallCheckCallback, which receives this
            // adapter, the type, the context and the account.
            ApiClient.userInfo(content, new CallCheckCallback(this, type, context, accid));
        }
    }
}
