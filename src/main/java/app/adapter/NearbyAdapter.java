/*
 * Binds a list of nearby users into a RecyclerView, with an optional header view at position 0 and
 * an optional footer view that takes a slot only while the list is empty. Each bound row shows
 * name, avatar, age, signature and distance, and wires click listeners that receive this adapter
 * and the row's bean. Saying hi runs two requests in order: sendGreet fetches greeting lines and
 * picks one, then sendMessage posts it to the server. Once that post is accepted, sendMessage
 * sends the text over IM, disables that row's button and broadcasts a statistics event.
 * showVipDialog shows a VIP prompt with cancel and open buttons.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimeinew.bean.nearby.NearbyDetailBean;
import com.elronor.meimeinew.bean.response.GreetResponse;
import com.elronor.meimeinew.bean.response.SendMessageResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ApiClient;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value falls through to the item layout.
     */
    public final int TYPE_HEADER = 0;
    public final int TYPE_ITEM = 1;
    public final int TYPE_FOOTER = 3;

    /**
     * A null view takes no position. Assigning headerView directly instead of through
     * setHeaderView skips the insert notification.
     */
    public View headerView;
    public View footerView;

    public Context context;
    public List<NearbyDetailBean> dataList;
    public NearbyClickListener listener;
    /**
     * Counts calls to setHeaderView.
     */
    public int insertCount = 0;


    public NearbyAdapter(Context context, List<NearbyDetailBean> dataList, NearbyClickListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static accessors that expose the context and the click listener to code that holds only the
     * adapter.
     */
    public static Context getContext(NearbyAdapter adapter) {
        return adapter.context;
    }

    public static NearbyClickListener getListener(NearbyAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header and footer holders wrap the one stored view instead of inflating a new one; any
        // unknown viewType gets a fresh item_nearby row.
        switch (viewType) {
            case TYPE_ITEM:
            default:
                return new NearbyViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.item_nearby, parent, false));
            case TYPE_HEADER:
                return new NearbyViewHolder(headerView);
            case TYPE_FOOTER:
                return new NearbyViewHolder(footerView);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The header check wins at position 0. Otherwise the footer type is returned while the
        // list is empty, and getItemCount then allows just one such slot. With both views set and
        // no data, position 0 is the header and position 1 is the footer.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (footerView != null && dataList.size() == 0) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The count is the data size, plus one for the footer only when the data is empty, plus
        // one for a header. Ten users with a header give 11 rows; no users with both views give 2.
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
     * Removes the header's slot to get a dataList index: with a header, position 3 reads
     * dataList[2]; without one, the position is used unchanged.
     */
    public final int toDataPosition(int itemPosition) {
        int dataPosition = itemPosition;

        if (headerView != null){
            dataPosition = itemPosition - 1;
        }
        return dataPosition;
    }

    /**
     * Keeps the caller's list itself, not a copy made here, and redraws every row.
     */
    public void setData(List<NearbyDetailBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {

        int type = getItemViewType(position);
        // Header and footer holders never looked up row views, so binding stops before touching
        // them.
        if (type == TYPE_HEADER || type == TYPE_FOOTER){
            return;
        }

        NearbyDetailBean bean = dataList.get(toDataPosition(position));
        // Null or empty fields become blank text, so a recycled row never keeps the previous
        // user's values.
        String nickname = "";
        if (!TextUtils.isEmpty(bean.getNickname())) {
            nickname = bean.getNickname();
        }
        holder.messageView.setText(nickname);

        //主播头像
        String avatar = bean.getAvatar();
        // The placeholder shows while loading, and override(150, 150) sizes the bitmap. An empty
        // avatar URL loads the bundled default avatar instead.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_avatar)
                .override(150, 150);
        RequestBuilder<Bitmap> requestBuilder =
                Glide.with(context).asBitmap();
        requestBuilder.apply(options);
        if (!TextUtils.isEmpty(avatar)) {
            requestBuilder.load((Object) avatar);
        } else {
            requestBuilder.load((Object) Integer.valueOf(R.mipmap.default_avatar));
        }
        requestBuilder.into(holder.avatarView);

        //age
        String age = "";
        if (!TextUtils.isEmpty(bean.getAge())) {
            age = bean.getAge();
        }
        holder.ageView.setText(age);

        //signature
        String signature = "";
        if (!TextUtils.isEmpty(bean.getSignature())) {
            signature = bean.getSignature();
        }
        holder.signatureView.setText(signature);

        //距离
        String distance = "";
        // A distance of 0 leaves the label blank; 500 shows as "500" followed by the within-meters
        // suffix.
        if (bean.getDistance() != 0) {
             distance = String.valueOf(bean.getDistance()) + "米以内";
        }
        holder.distanceView.setText(distance);


        //快捷回复
        holder.ixsaTixLayout.setOnClickListener(new NearbyDetailClickListener(this, bean));

        //打招呼
        holder.sayHiView.setTag(bean);
        // The holder is passed so the send result can clear this row's button. The tag set just
        // above lets that step check which user the row shows by then.
        holder.sayHiView.setOnClickListener(new NearbyFeaturedClickListener(this, bean, holder));

        //聊天
        holder.chatView.setOnClickListener(new NearbyChatClickListener(this, bean));
    }

    public interface NearbyClickListener {
        void onNearbyClick(NearbyDetailBean bean);
    }

    /**
     * Stores the view and reports an insert at position 0, matching the extra row getItemCount now
     * counts.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        insertCount++;
        notifyItemInserted(0);
    }

    /**
     * Builds a modal VIP prompt from the dialog layout, overriding the submit label and the
     * two-line title text.
     */
    public final void showVipDialog() {

        View wrapper = LayoutInflater.from(context).inflate(R.layout.dialog_liaochang_chengweinvshen, null);
        final TextView submit = wrapper.findViewById(R.id.btnSubmit);
        // This title id comes from the popup library's R class, so the dialog layout must contain
        // a view with that id.
        final TextView title = wrapper.findViewById(com.lxj.xpopup.R.id.tv_title);
        submit.setText("成为VIP");
        title.setText("精选女神！\n 请开通会员后继续操作！");
        final TextView cancel = wrapper.findViewById(R.id.btnCancel);
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(wrapper).show();

        // Both button listeners receive this adapter and the dialog instance that show() returned.
        cancel.setOnClickListener(new DialogDismissListener(this, alertDialog));
        submit.setOnClickListener(new WalletOpenListener(this, alertDialog));
    }

    /**
     * 打招呼
     */
    public final void sendGreet(String userAccid, NearbyViewHolder holder) {

        // Only the type field is sent, as the string "1". org.json's put throws only for a null
        // key or a non-finite number, so this catch is not reached with these arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "1");
        } catch (Exception e) {

        }

        ApiClient.greetChat(jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                // Result 1 means success: one returned line is chosen at random and sent to
                // userAccid. Any other result toasts the server's msg.
                GreetResponse response = com.alibaba.fastjson.JSON.toJavaObject(com.alibaba.fastjson.JSON.parseObject(json), GreetResponse.class);
                int result = response.getResult();
                String msg = response.getMsg();

                if (result == 1) {
                    // The same [0, 100) remainder trick picks the index. For example, 12.7 with
                    // three lines gives 12.7 % 3 = 0.7, so index 0.
                    List<String> list = response.getData();
                    //4.获取随机数
                    double random = Math.random() * 100;
                    //5.获取List长度
                    int len = list.size();
                    //6.获取随机数，获取集合索引
                    int index = (int) (random % len);
                    //7.获取集合元素
                    String content = list.get(index);
                    sendMessage(userAccid, content, holder);
                } else {
                    ToastUtils.showToast(msg);
                }
            }

            // A network failure shows a toast and leaves the say-hi button active.
            @Override
            public void onFailed(Exception ex) {
                ToastUtils.showToast("请求失败，请稍后重试");
            }
        });
    }


    /**
     * 发送消息
     */
    public final void sendMessage(final String accid, final String content, final NearbyViewHolder holder) {

        // The body names the target account, the text and type 1; here type is an int, unlike the
        // string type in sendGreet.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("object_accid", accid);
            jsonObject.put("content", content);
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.sendMessage(jsonObject, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                // The IM SDK sends the text as a peer-to-peer message only after the server
                // returns result 1. Any other result toasts msg, and nothing goes through the SDK.
                SendMessageResponse response = com.alibaba.fastjson.JSON.toJavaObject(com.alibaba.fastjson.JSON.parseObject(json), SendMessageResponse.class);
                int result = response.getResult();
                String msg = response.getMsg();

                if (result == 1) {
                    IMMessage message = MessageBuilder.createTextMessage(accid, SessionTypeEnum.P2P, content);
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                    // Clearing the listener stops a second greeting from this row until it is
                    // bound again. A row rebound to another user meanwhile keeps its listener.
                    if (accid.equals(((NearbyDetailBean) holder.sayHiView.getTag()).getId())) {
                        holder.sayHiView.setOnClickListener(null);
                    }

                    //统计事件上报
                    Intent intent = new Intent("cc.hctec.p2p_handle");
                    // FLAG_RECEIVER_INCLUDE_BACKGROUND
                    intent.addFlags(0x01000000);
                    // These extras mark a "say" action of type action_statistics for whatever
                    // receiver listens for this intent action.
                    intent.putExtra("statist_type", "say");
                    intent.putExtra("type", "action_statistics");
                    context.sendBroadcast(intent);
                } else {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onFailed(Exception ex) {
                // The say-hi listener is kept on failure, so the user can tap again.
                ToastUtils.showToast("请求失败，请稍后重试");
            }
        });
    }


    /**
     * The class is non-static so the constructor can compare against the adapter's header and
     * footer views. For those two views it returns early, and every row field stays null.
     */
    class NearbyViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public ImageView chatView;
        public TextView messageView;
        public TextView ageView;
        public TextView signatureView;
        public ImageView sayHiView;
        public TextView distanceView;
        public LinearLayout ixsaTixLayout;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
            if (itemView == footerView) {
                return;
            }
            // These ids must exist in item_nearby for binding to find and fill each view.
            avatarView = (ImageView) itemView.findViewById(R.id.iv_icon);
            messageView = (TextView) itemView.findViewById(R.id.tv_msg);
            ageView = (TextView) itemView.findViewById(R.id.sex_age);
            distanceView = (TextView) itemView.findViewById(R.id.distance);
            signatureView = (TextView) itemView.findViewById(R.id.tv_signature);
            sayHiView = (ImageView) itemView.findViewById(R.id.iv_say_hi);
            chatView = (ImageView) itemView.findViewById(R.id.iv_chat);
            ixsaTixLayout = (LinearLayout) itemView.findViewById(R.id.rl_quick_talk);
        }
    }

}
