/*
 * Turns the JSON payload of a custom message into an attachment object, and builds such payloads
 * back. parse reads the type code and the data object, and hands any type other than Guess to
 * parseOther, which builds a SnapChat, RTS or default attachment. A Guess payload becomes a
 * GuessAttachment. If the video call screen exists and the gift belongs to the same session, it
 * also stores a notice text and a gift URL in preferences, sends a broadcast and keeps the
 * attachment in NimApplication.gift. packData is the reverse wrapper that the attachments' toJson
 * methods call.
 */
package com.elronor.meimei.session.extension;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elronor.meimei.NimApplication;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import app.core.state.AppState;
import app.core.state.PreferenceHelper;

import java.util.Objects;

/**
 * Parses a custom payload {type, data} into the attachment class of its type.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    public String TAG = "CustomAttachParser";

    @Override
    public MsgAttachment parse(String json) {
        Log.d(TAG, "json: " + json);
        GuessAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getIntValue yields 0 when the type key is absent, so such payloads go to parseOther
            // and become a DefaultCustomAttachment.
            int type = object.getIntValue(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            if (type != CustomAttachmentType.Guess) {
                // Any exception, such as malformed JSON, is swallowed, and parse returns
                // attachment as it stood: null, or the GuessAttachment already built.
                return parseOther(type, data);
            }
            attachment = new GuessAttachment();
            attachment.fromJson(data);
            // current is the button title that GuessAttachment.random does not pick for this
            // user's role: when isGirl is true, random uses the first title and this check uses
            // the second, and the reverse when it is false.
            String current = "求赏";
            if (AppState.isGirl){
                current = "打赏";
            }
            String avChatString = PreferenceHelper.getInstance(NimApplication.context).getString("avchat_sessionid","");
            Log.d(TAG, "current:" + current + ", guess: " + attachment.getValue().getString("buttonTitle") + ", avChatString:" + avChatString + ", NimApplication.message_sessionid:" + NimApplication.message_sessionid);
            // 视频通话中收到同一会话的礼物消息时，通知界面展示
            if (AVChatActivity.mContext != null && attachment.getValue().getString("buttonTitle").equals(current) && avChatString.equals(NimApplication.message_sessionid) && System.currentTimeMillis() - NimApplication.gift_click_time > 2500){
                if (AppState.isGirl){
                    PreferenceHelper.getInstance(NimApplication.context).putString("send_gift_message","收到一个打赏礼物 ");
                }else {
                    PreferenceHelper.getInstance(NimApplication.context).putString("send_gift_message","收到一个求赏消息 ");
                }
                PreferenceHelper.getInstance(NimApplication.context).putString("send_gift_url",attachment.getValue().getString("url"));
                // Recording the time here is what throttles the next notice.
                NimApplication.gift_click_time = System.currentTimeMillis();

                Intent intent = new Intent("cc.hctec.p2p_handle");
                intent.addFlags(16777216);
                intent.putExtra("type","action_send_gift");
                Objects.requireNonNull(NimApplication.context).sendBroadcast(intent);
                NimApplication.gift = attachment;
            }

        } catch (Exception ignored) {
        }

        return attachment;
    }

    public static MsgAttachment parseOther(int type, JSONObject data) {
        if (type == CustomAttachmentType.SnapChat) {
            return new SnapChatAttachment(data);
        }
        // Every type that is neither SnapChat nor RTS, including Sticker, RedPacket and 0, becomes
        // a DefaultCustomAttachment that keeps the raw data.
        CustomAttachment attachment = type == CustomAttachmentType.RTS ? new RTSAttachment() : new DefaultCustomAttachment();
        attachment.fromJson(data);
        return attachment;
    }

    /**
     * Wraps the data with its type code: {"type": type, "data": data}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // Null data leaves out the data key, so the result is only the type field.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
