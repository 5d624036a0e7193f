/*
 * Handles the server reply that holds a callee's audio and video settings when a call is being
 * dispatched. For result 1 it copies the number for the chosen call type into
 * NimApplication.callnumber and into the call_number preference, and records the call type in
 * NimApplication.call_avChatType. It then starts TranslucentThemeActiviy with type
 * action_voice_change if AVChatActivity.mContext is null, or sends the cc.hctec.p2p_handle
 * broadcast if it is set. Other results and failed requests change nothing.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NimRecevier;
import com.elronor.meimei.ui.utils.TranslucentThemeActiviy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.net.callback.ResultCallback;
import app.core.state.PreferenceHelper;

public class AvChatDispatchCallback implements ResultCallback {
    public final Context context;

    public final NimRecevier receiver;

    /**
     * Compared with the AVChatType VIDEO and AUDIO values; any other value stores nothing, but the
     * activity or broadcast step below still runs.
     */
    public final int callType;

    public AvChatDispatchCallback(NimRecevier receiver, int callType, Context context) {
        this.receiver = receiver;
        this.callType = callType;
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        // Only the code after info is read sits inside the try, so a missing result, msg or info
        // key throws out of onSuccess.
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        int code = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (code == 1) {
            JsonObject info = json.get("info").getAsJsonObject();
            try {
                // Video reads info.video.number and audio reads info.voice.number. If either
                // object is missing, the catch skips the launch and the broadcast. In the audio
                // branch call_avChatType has already been set by then.
                if (this.callType == AVChatType.VIDEO.getValue()) {
                    NimApplication.callnumber = info.get("video").getAsJsonObject().get("number").getAsString();
                    PreferenceHelper.getInstance(context).putString("call_number", NimApplication.callnumber);
                    NimApplication.call_avChatType = AVChatType.VIDEO.getValue();
                } else if (this.callType == AVChatType.AUDIO.getValue()) {
                    NimApplication.call_avChatType = AVChatType.AUDIO.getValue();
                    NimApplication.callnumber = info.get("voice").getAsJsonObject().get("number").getAsString();
                    PreferenceHelper.getInstance(context).putString("call_number", NimApplication.callnumber);
                }
                // The activity start carries FLAG_ACTIVITY_NEW_TASK because context may not be an
                // Activity, and Android needs a new task to start one from a non-Activity context.
                if (AVChatActivity.mContext == null) {
                    Bundle b = new Bundle();
                    Intent intent = new Intent();
                    b.putString("type", "action_voice_change");
                    intent.putExtras(b);
                    intent.setClass(context, TranslucentThemeActiviy.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // The broadcast carries type xxxxx to any receiver registered for this action.
                    Intent intent = new Intent("cc.hctec.p2p_handle");
                    // FLAG_RECEIVER_INCLUDE_BACKGROUND
                    intent.addFlags(16777216);
                    intent.putExtra("type", "xxxxx");
                    context.sendBroadcast(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
