/*
 * Handles the server's answer to a greeting request for one row. When the server accepts it
 * (result 1), the greeting text is sent as a peer-to-peer NIM text message. The row's greeting
 * control is then turned off if it still shows the same user, and a statistics broadcast goes out.
 * Otherwise the server's msg is shown as a toast.
 */
package app.ixsatix;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class SendMessageCallback implements ResultCallback {

    public final IxsaTixAdapter owner;
    /**
     * targetId is both the session id given to MessageBuilder and the id compared with the row's
     * tag; text is the greeting chosen before the request.
     */
    public final String targetId, text;
    public final IxsaTixAdapter.IxsaTixHolder holder;
    public final Context context;

    public SendMessageCallback(IxsaTixAdapter owner, String targetId, String text, IxsaTixAdapter.IxsaTixHolder holder, Context context) {
        this.owner = owner;
        this.targetId = targetId;
        this.text = text;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        // The body must carry result and msg; a missing key makes get return null and the call
        // throws before any message is sent.
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (result == 1) {
            SessionTypeEnum sessionType = SessionTypeEnum.P2P;
            // The greeting is sent only after the server has accepted it, so a refused greeting
            // never reaches the chat.
            IMMessage textMessage = MessageBuilder.createTextMessage(targetId, sessionType, text);
            NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
            // Removing the listener stops this row from sending the greeting again, unless the row
            // was rebound to another user meanwhile.
            if (targetId.equals(((JsonObject) holder.sayHiIcon.getTag()).get("id").getAsString())) {
                holder.sayHiIcon.setOnClickListener(null);
            }
            // The statistics broadcast, with statist_type "say" and type "action_statistics", goes
            // out only after the NIM message and uses the context given at construction.
            Intent intent = new Intent("cc.hctec.p2p_handle");
            intent.addFlags(16777216);
            intent.putExtra("statist_type", "say");
            intent.putExtra("type", "action_statistics");
            context.sendBroadcast(intent);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
