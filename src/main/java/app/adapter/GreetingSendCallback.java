/*
 * Handles the server reply to a greeting request. When result is 1, it sends the stored greeting
 * as a peer-to-peer text message to the account, removes the click handler from the row's say-hi
 * view, and broadcasts a statistics intent through the adapter's context; otherwise it shows the
 * server's msg as a toast. onFailed does nothing.
 */
package app.adapter;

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

public class GreetingSendCallback implements ResultCallback {
    public final String account;
    public final String message;
    public final NearbyAdapter.NearbyViewHolder holder;
    public final NearbyAdapter owner;

    public GreetingSendCallback(NearbyAdapter owner, String account, String message, NearbyAdapter.NearbyViewHolder holder){
        this.owner = owner;
        this.account = account;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        // The reply must be a JSON object with an integer "result" and a string "msg"; if either
        // key is absent, get returns null and the following call throws.
        JsonObject object = parser.parse(result).getAsJsonObject();
        int resultCode = object.get("result").getAsInt();
        // This local variable shadows the field, so the server text only feeds the toast, while
        // the outgoing message uses this.message.
        String message = object.get("msg").getAsString();
        if(resultCode == 1){
            IMMessage imMessage = MessageBuilder.createTextMessage(this.account, SessionTypeEnum.P2P, this.message);
            NIMClient.getService(MsgService.class).sendMessage(imMessage, false);

            // Clearing the listener stops the same row from sending a second greeting after one
            // succeeds.
            holder.sayHiView.setOnClickListener(null);
            Intent broadIntent = new Intent("cc.hctec.p2p_handle");
            broadIntent.addFlags(16777216);
            broadIntent.putExtra("statist_type", "say");
            broadIntent.putExtra("type", "action_statistics");
            NearbyAdapter.getContext(owner).sendBroadcast(broadIntent);
        } else{
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
