/*
 * Finishes a quick-chat send once the server replies. On result 1 it sends the same text to accid
 * as a peer-to-peer IM message and clears the say-hi listener if the holder still shows that user.
 * It then broadcasts a say statistic with the stored context. Any other result toasts the server's
 * msg.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elronor.meimeinew.bean.response.SendMessageResponse;
import com.elronor.meimeinew.bean.quickchat.QuickChatUserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class SendMessageCallback implements ResultCallback {

    private final QuickChatAdapter adapter;
    private final String accid;
    private final String content;
    private final QuickChatAdapter.QuickChatViewHolder holder;
    /**
     * The context that came in through sendGreet; it sends the statistics broadcast.
     */
    private final Context context;

    public SendMessageCallback(QuickChatAdapter adapter, String accid, String content, QuickChatAdapter.QuickChatViewHolder holder, Context con) {
        this.adapter = adapter;
        this.accid = accid;
        this.content = content;
        this.holder = holder;
        this.context = con;
    }

    @Override
    public void onSuccess(String json) {
        SendMessageResponse response = JSON.toJavaObject(JSON.parseObject(json), SendMessageResponse.class);
        int result = response.getResult();
        String msg = response.getMsg();

        // The IM send happens only after the server accepts the message, so a rejected send never
        // reaches the SDK.
        if (result == 1) {
            IMMessage message = MessageBuilder.createTextMessage(accid, SessionTypeEnum.P2P, content);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            // Clearing the listener blocks a repeat greeting until the row is rebound, which sets
            // a new listener. A row rebound to another user meanwhile keeps its listener.
            if (accid.equals(((QuickChatUserBean) holder.getSayHiView().getTag()).getId())) {
                holder.getSayHiView().setOnClickListener(null);
            }

            //统计事件上报
            Intent intent = new Intent("cc.hctec.p2p_handle");
            // FLAG_RECEIVER_INCLUDE_BACKGROUND
            intent.addFlags(0x01000000);
            // These extras mark a "say" action of type action_statistics for the receiver of this
            // intent action.
            intent.putExtra("statist_type", "say");
            intent.putExtra("type", "action_statistics");
            context.sendBroadcast(intent);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * A failed request changes nothing, so the row's say-hi listener remains and the user can tap
     * again.
     */
    @Override
    public void onFailed(Exception ex) {

    }
}
