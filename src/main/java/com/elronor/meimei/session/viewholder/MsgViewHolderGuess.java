/*
 * Shows a gift message as an image loaded from the attachment's url, with a button whose label
 * depends on whether the local account sent the message and on the global AppState.isGirl flag.
 * Tapping the button looks up the message's giftId in the stored gift_list JSON array and saves
 * the matching index under gift_check. If the message came from another account and the flag is
 * false, a confirmation dialog opens. Confirming calls the award API with an award_id from
 * createID. On a result of 1, it sends that award_id back to the sender in a P2P custom message
 * and broadcasts an update intent.
 */
package com.elronor.meimei.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.session.extension.GuessAttachment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.ui.toast.ToastUtils;
import app.chat.NimConfig;
import app.net.callback.ApiClient;
import app.net.callback.ResultCallback;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderGuess extends MsgViewHolderBase {

    public ImageView imageView;
    public Button gift_operate;

    public GuessAttachment guessAttachment;

    public String TAG = "MsgViewHolderGuess";


    //消息ID限制，一亿
    public static final long ID_LIMIT = 100000000;

    /**
     * Used only as the monitor in createID; the array holds no data.
     */
    public static byte[] lock = new byte[0];

    public MsgViewHolderGuess(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.rock_paper_scissors;
    }

    @Override
    public void inflateContentView() {
        imageView = view.findViewById(R.id.rock_paper_scissors_text);
        gift_operate = view.findViewById(R.id.gift_operate);
    }

    @Override
    public void bindContentView() {
        // Returns before anything is bound, so a message with no attachment leaves the image,
        // label and click listener as they were.
        if(message.getAttachment()==null)return;
        guessAttachment = (GuessAttachment) message.getAttachment();
        // Glide loads the attachment value's url field as a bitmap into the image view, using the
        // button's context.
        RequestBuilder<Bitmap> builder = Glide.with(gift_operate.getContext()).asBitmap();
        builder.load(guessAttachment.getValue().get("url"));
        builder.into(imageView);
        gift_operate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //存储
                String gift_list = PreferenceHelper.getInstance(NimApplication.context).getString("gift_list", "");
                // A missing or blank preference is treated as an empty JSON array, so parsing
                // still yields a list and the loop simply does not run.
                if (gift_list == null || gift_list.trim().isEmpty()) gift_list = "[]";
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonElements = jsonParser.parse(gift_list).getAsJsonArray();
                // Stays 0 when no entry's id matches giftId, so index 0 is stored in that case
                // too; if several entries match, the last one wins.
                int item=0;
                for (int i=0;i<jsonElements.size();i++){
                    JsonObject jsonObject = jsonElements.get(i).getAsJsonObject();
                    String id = jsonObject.get("id").getAsString();
                    String value = ((GuessAttachment) message.getAttachment()).getValue().getString("giftId");
                    if(id.equals(value))
                        item = i;
                }
                PreferenceHelper.getInstance(v.getContext()).putInt("gift_check",item);
                // Only opens the dialog for messages received from another account while
                // AppState.isGirl is false, which is the same case where the button reads 打赏.
                if(!message.getFromAccount().equals(NimConfig.getAccount())&&!AppState.isGirl)
                    dialogCheck(v.getContext(),(GuessAttachment) message.getAttachment());
            }
        });
        // The label depends only on the sender and the global AppState.isGirl flag, so every
        // message from the same side shows the same text.
        if(message.getFromAccount().equals(NimConfig.getAccount())){
            if(AppState.isGirl)
                gift_operate.setText("已求赏");
            else
                gift_operate.setText("已打赏");
        }else{
            if(AppState.isGirl)
                gift_operate.setText("已打赏");
            else
                gift_operate.setText("打赏");
        }
    }


    /**
     * 打赏接口
     */
    private void apiAward(final Context context, String recipient, String goods_id, final IMMessage message) {
        // The request body carries award_type 2, a fresh award_id, the recipient account and the
        // goods id; a JSONException from put is only printed, and the request is still sent.
        JSONObject object = new JSONObject();
        final String award_id = createID();
        try {
            object.put("award_type", "2");
            object.put("award_id", award_id);
            object.put("recipient", recipient);
            object.put("goods_id", goods_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.award(object, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                JsonParser jsonParser = new JsonParser();
                JsonObject response = jsonParser.parse(data).getAsJsonObject();
                // The response must be a JSON object with result and msg fields; result 1 counts
                // as success, and any other value shows msg as a toast.
                int result = response.get("result").getAsInt();
                String msg = response.get("msg").getAsString();
                if (result == 1) {
                    //保存相应的award_id
                    GuessAttachment guessAttachment = new GuessAttachment();
                    SessionTypeEnum sessionType = SessionTypeEnum.ChatRoom;
                    // Addressed to the original sender as a P2P message with empty text and a new
                    // empty GuessAttachment; the award_id travels in the remote extension map.
                    IMMessage createCustomMessage = MessageBuilder.createCustomMessage(message.getFromAccount(), SessionTypeEnum.P2P, "", guessAttachment);
                    Map<String, Object> map = new HashMap<>();
                    map.put("award_id", award_id);
                    createCustomMessage.setRemoteExtension(map);
                    NIMClient.getService(MsgService.class).sendMessage(createCustomMessage, false);
                    ToastUtils.showToast("打赏成功");
                    // Broadcasts cc.hctec.update_message after a successful award so that any
                    // registered receiver can refresh.
                    view.getContext().sendBroadcast(new Intent("cc.hctec.update_message"));
                } else {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.showToast("打赏失败");
            }
        });
    }

    /**
     * 生成唯一ID
     */
    public static String createID() {
        // Returns the current time in milliseconds followed by eight random digits. (random + 1) ×
        // ID_LIMIT falls between 100000000 and just under 200000000, and substring(1) drops the
        // leading 1. For example, random 0.2345 gives 123450000, so the suffix is 23450000.
        long id;
        synchronized (lock) {
            id = (long) ((Math.random() + 1) * ID_LIMIT);
        }
        return System.currentTimeMillis() + String.valueOf(id).substring(1);
    }

    private void dialogCheck(final Context context, final GuessAttachment attachment) {
        // Inflated with a null parent because it is set as the dialog's content view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_check_info, null);
        final TextView mDesc = view.findViewById(R.id.tv_title);
        final TextView mSure = view.findViewById(R.id.btnSubmit);
        final TextView mCancel = view.findViewById(R.id.btnCancel);

        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialog)
                .setView(view)
                .show();
        mDesc.setText("是否确定进行打赏？");
        mSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the dialog first, then calls the award API with the message sender as
                // recipient and the attachment's giftId as the goods id.
                alertDialog.dismiss();
                //调取后台接口
                apiAward(MsgViewHolderGuess.this.view.getContext(), MsgViewHolderGuess.this.message.getFromAccount(), attachment.getValue().getString("giftId"), MsgViewHolderGuess.this.message);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; no request is made.
                alertDialog.dismiss();
            }
        });
    }
}
