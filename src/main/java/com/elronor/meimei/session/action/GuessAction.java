/*
 * Gift button for the chat input panel. onClick builds a custom message around a new
 * GuessAttachment and hands it to dialogCheck, which calls the server before the message is sent.
 * VIP users go straight to apiAppreciation, which takes the award id from the reply. Others
 * confirm a dialog and go to apiAward, which sends a createID value as award_id. In both paths the
 * message is sent only when the reply's result is 1, with award_id in its remote extension.
 * setContainer also opens the gift pager once when the request_gift preference is set.
 */
package com.elronor.meimei.session.action;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.session.extension.GuessAttachment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.ui.toast.ToastUtils;
import app.net.callback.ApiClient;
import app.net.callback.ResultCallback;
import app.core.state.AppState;
import app.core.state.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面打赏动作按键
 */
public class GuessAction extends com.netease.nim.uikit.business.session.actions.BaseAction {
    public static final String TAG = "GuessAction";
    /**
     * createID uses this as 10^8, so the random part it keeps has eight digits.
     */
    public static final long awardLimit = 100000000;

    public GuessAction() {
        super(R.drawable.message_plus_guess_selector, R.string.input_panel_guess);
    }

    /**
     * A chat opened for a gift (request_gift, set by a profile's 礼物) opens the gift pager for its
     * account when the chat screen binds this action, and the request is cleared.
     */
    @Override
    public void setContainer(Container container) {
        super.setContainer(container);
        PreferenceHelper prefs = PreferenceHelper.getInstance(container.activity);
        if (prefs.getBoolean("request_gift", false)) {
            // The flag is cleared before the activity starts, so the pager opens only on the first
            // bind after the flag was set.
            prefs.putBoolean("request_gift", false);
            container.activity.startActivity(new Intent(container.activity, TranslucentThemeActiviy.class)
                    .putExtra("type", "action_gift").putExtra("sessionId", container.account));
        }
    }

    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();
        IMMessage message;
        // Chat rooms get a chat room custom message without extension fields. Other sessions get
        // messageid and status entries in the remote extension.
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomCustomMessage(getAccount(), attachment);
        } else {
            // 构造自定义消息
            message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "", attachment);
            // 将扩展字段存入自定义消息的remoteExtension字段
            Map<String, Object> remoteExtension = new HashMap<>();
            remoteExtension.put("messageid", "ext data");
            remoteExtension.put("status", "0");
            message.setRemoteExtension(remoteExtension);
        }

        // The dialog is built on the static context held by P2PMessageActivity, not on the
        // container's activity.
        dialogCheck(P2PMessageActivity.mContext, message, attachment);
    }


    private void dialogCheck(Context context, IMMessage message, GuessAttachment attachment) {
        if (AppState.isVip) {
            // The gift id is read from the attachment's value. VIP users skip the confirmation and
            // the appreciation request is sent at once.
            apiAppreciation(context, getAccount(), attachment.getValue().getString("giftId"), message);
        } else {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_check_info, null);
            TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
            TextView btnSubmit = (TextView) dialogView.findViewById(R.id.btnSubmit);
            TextView btnCancel = (TextView) dialogView.findViewById(R.id.btnCancel);

            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog).setView(dialogView).show();

            tv_title.setText("是否确定进行打赏？");

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The clicked view's context is used here. The message and attachment are the
                    // ones captured from onClick.
                    apiAward(view.getContext(), getAccount(), attachment.getValue().getString("giftId"), message);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }


    private void apiAward(Context context, String account, String id, IMMessage message) {
        JSONObject params = new JSONObject();

        // The id is made before the request, so the same value goes to the server and into the
        // sent message.
        final String award_id = createID();

        try {
            params.put("award_type", "2");
            params.put("award_id", award_id);
            params.put("recipient", account);
            params.put("goods_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.award(params,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String jsonString) {
                        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                        int result = jsonObject.get("result").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        // The server's msg is shown as a toast whether or not the award succeeded.
                        if (result == 1) {
                            Map<String, Object> remoteExtension = new HashMap<>();
                            remoteExtension.put("award_id", award_id);
                            message.setRemoteExtension(remoteExtension);
                            Log.d(TAG, "message:" + message);
                            sendMessage(message);
                        }
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.e(TAG, "award failed", e);
                        ToastUtils.showToast("打赏失败，请稍后重试");
                    }
                }
        );
    }

    private void apiAppreciation(Context context, String account, String id, IMMessage message) {
        JSONObject params = new JSONObject();
        try {
            params.put("toaccid", account);
            params.put("goods_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.appreciation(params,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String jsonString) {
                        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
                        int result = jsonObject.get("result").getAsInt();
                        String msg = jsonObject.get("msg").getAsString();
                        if (result == 1) {
                            // Here the award id comes from the reply's award field rather than
                            // createID. A failed result shows msg, and a successful one shows no
                            // toast.
                            String awardId = jsonObject.get("award").getAsString();
                            Map<String, Object> remoteExtension = new HashMap<>();
                            remoteExtension.put("award_id", awardId);
                            message.setRemoteExtension(remoteExtension);
                            Log.d(TAG, "message:" + message);
                            sendMessage(message);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.e(TAG, "appreciation failed", e);
                        ToastUtils.showToast("打赏失败，请稍后重试");
                    }
                }
        );
    }

    /**
     * This zero-length array serves only as the monitor that createID synchronizes on.
     */
    public static byte[] lock = new byte[0];

    public static String createID() {
        long n;
        synchronized (lock) {
            // 9位数，首位固定为1，取后8位作为随机部分
            n = (long) ((Math.random() + 1) * awardLimit);
        }
        // Dropping the leading digit leaves eight random digits after the millisecond timestamp. A
        // timestamp T with n = 125000000 gives T followed by 25000000.
        return System.currentTimeMillis() + String.valueOf(n).substring(1);
    }

    @Override
    public String toString() {
        // The constant tag is returned, so every instance prints the same text.
        return TAG;
    }
}
