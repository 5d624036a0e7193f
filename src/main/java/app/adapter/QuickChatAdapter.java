/*
 * Shows quick-chat user rows in a RecyclerView, using the same scheme as the nearby list: an
 * optional header at position 0 and a footer only for an empty list. A row tap reports its bean to
 * QuickChatClickListener, and the say-hi button goes through QuickChatSayHiClickListener, which
 * calls sendGreet. sendGreet posts type "2" and lets GreetCallback choose a greeting, which comes
 * back into sendMessage. SendMessageCallback then finishes the send, clears the row's button and
 * broadcasts a statistic. The context passed into sendGreet travels through both callbacks and is
 * the one used for that broadcast.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.elronor.meimeinew.bean.quickchat.QuickChatUserBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class QuickChatAdapter extends RecyclerView.Adapter<QuickChatAdapter.QuickChatViewHolder> {


    /**
     * Type codes; any value other than header or footer inflates item_quick_chat.
     */
    public final int TYPE_HEADER = 0;
    public final int TYPE_ITEM = 1;
    public final int TYPE_FOOTER = 3;

    /**
     * Null means absent. The footer takes a slot only while dataList is empty.
     */
    public View headerView;
    public View footerView;

    public List<QuickChatUserBean> dataList;
    public Context context;


    public QuickChatClickListener listener;
    public int insertCount = 0;


    public QuickChatAdapter(Context context, List<QuickChatUserBean> dataList, QuickChatClickListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessor through which QuickChatItemClickListener reaches the listener at tap time.
     */
    public static QuickChatClickListener getListener(QuickChatAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public QuickChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_ITEM:
            default:
                return new QuickChatViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_quick_chat, parent, false));
            case TYPE_HEADER:
                return new QuickChatViewHolder(headerView);
            case TYPE_FOOTER:
                return new QuickChatViewHolder(footerView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Same rule as getItemCount: the header only at 0, and the footer only while the list is
        // empty. With a header and no data, position 1 is the footer.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (footerView != null && dataList.size() == 0) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // For example, 4 users and a header give 5 rows; the footer adds one only when the size is
        // 0.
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
     * Subtracts the header slot, so with a header, position 1 maps to dataList[0].
     */
    public final int toDataPosition(int itemPosition) {
        int dataPosition = itemPosition;

        if (headerView != null){
            dataPosition = itemPosition - 1;
        }
        return dataPosition;
    }

    public void setData(List<QuickChatUserBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuickChatViewHolder holder, int position) {

        int type = getItemViewType(position);
        // Header and footer holders have null row fields, so they are skipped.
        if (type == TYPE_HEADER || type == TYPE_FOOTER){
            return;
        }
        QuickChatUserBean bean = dataList.get(toDataPosition(position));

        //用户昵称
        String nickname = "";
        // Empty values become blank text, so recycled rows drop the previous user's fields.
        if (!TextUtils.isEmpty(bean.getNickname())) {
            nickname = bean.getNickname();
        }
        holder.getNicknameView().setText(nickname);

        //用户头像
        String avatar = bean.getAvatar();
        // Bitmap request at 150×150 with the default avatar as placeholder, and as the image
        // itself when the URL is empty.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_avatar)
                .override(150, 150);
        RequestBuilder<Bitmap> requestBuilder= Glide.with(context).asBitmap();
        requestBuilder.apply(options);
        if(!TextUtils.isEmpty(avatar)){
            requestBuilder.load((Object) avatar);
        }else{
            requestBuilder.load((Object) Integer.valueOf(R.mipmap.default_avatar));
        }
        requestBuilder.into(holder.getAvatarView());

        //年龄性别
        String age = "";
        if (!TextUtils.isEmpty(bean.getAge())) {
            age = bean.getAge();
        }
        holder.getAgeView().setText(age);

        //个性签名
        String signature = "";
        if (!TextUtils.isEmpty(bean.getSignature())) {
            signature = bean.getSignature();
        }
        holder.getSignatureView().setText(signature);

        //打招呼
        holder.getSayHiView().setSelected(true);
        //点击
        holder.getIxsaTixLayout().setOnClickListener(new QuickChatItemClickListener(this, bean));
        //打招呼
        holder.getSayHiView().setTag(bean);
        // The tag set just above lets SendMessageCallback check, after the send, whether this
        // holder still shows the same user before it clears the listener.
        holder.getSayHiView().setOnClickListener(new QuickChatSayHiClickListener(this, bean, holder));
    }

    public interface QuickChatClickListener {
        void onQuickChatClick(QuickChatUserBean bean);
    }

    /**
     * Reports an insert at position 0 to match the extra row getItemCount now counts.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        insertCount++;
        notifyItemInserted(0);
    }


    /**
     * 打招呼
     */
    public final void sendGreet(String accid, Context context, QuickChatViewHolder holder) {
        // Type is sent as the string "2". The reply goes to GreetCallback, which carries accid,
        // context and holder through to sendMessage.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "2");
        } catch (Exception e) {

        }
        ApiClient.greetChat(params, new GreetCallback(this, accid, context, holder));
    }


    /**
     * 发送消息
     */
    public final void sendMessage(final String accid, final Context context, final String content, final QuickChatViewHolder holder) {

        // The body holds the target accid, the text and integer type 1. SendMessageCallback gets
        // the same accid, text and holder so the IM send and the button reset act on them.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_accid", accid);
            jsonObject.put("content", content);
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.sendMessage(jsonObject, new SendMessageCallback(this, accid, content, holder, context));
    }

    /**
     * Inner class so it can recognise the header and footer views by identity; for those, every
     * getter returns null.
     */
    class QuickChatViewHolder extends RecyclerView.ViewHolder {

        public TextView nicknameView;
        public ImageView avatarView;
        public TextView ageView;
        public TextView signatureView;
        public TextView sayHiView;
        public LinearLayout ixsaTixLayout;


        public QuickChatViewHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
            if (itemView == footerView) {
                return;
            }
            // Ids come from item_quick_chat; here the say-hi view is a TextView, unlike the
            // ImageView in the nearby row.
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            avatarView = itemView.findViewById(R.id.img_avatar);
            ageView = itemView.findViewById(R.id.tv_age);
            sayHiView = itemView.findViewById(R.id.tv_say_hi);
            signatureView = itemView.findViewById(R.id.tv_signature);
            ixsaTixLayout = itemView.findViewById(R.id.ll_quick_talk);
        }

        public TextView getNicknameView() {
            return nicknameView;
        }

        public ImageView getAvatarView() {
            return avatarView;
        }

        public TextView getAgeView() {
            return ageView;
        }

        public TextView getSignatureView() {
            return signatureView;
        }

        public TextView getSayHiView() {
            return sayHiView;
        }

        public LinearLayout getIxsaTixLayout() {
            return ixsaTixLayout;
        }
    }
}
