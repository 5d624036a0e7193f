/*
 * Checks the callee's audio or video settings from a server reply before placing an outgoing call.
 * For result 1 it reads info.video or info.voice according to callType. Status "2" shows a toast
 * that the callee's switch is off. Otherwise it resets NimApplication.processId to 0, then either
 * sends a call request through NimRecevier or, when NimApplication.grab is set, calls
 * AVChatActivity.outgoingCall directly. After that it clears grab and saves the number. Missing
 * settings show a not-configured toast, and other results show msg.
 */
package app.callback;

import android.content.Context;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.net.callback.ResultCallback;
import app.core.state.PreferenceHelper;
import app.ui.toast.ToastUtils;

/**
 * 呼出回调接口
 */
public class OutgoingCallCallback implements ResultCallback {
    public final Context context;

    public final NimRecevier receiver;

    public final int callType;

    public final String accid, sessionId;

    public final int callSourceType;

    /**
     * Passed only to AVChatActivity.outgoingCall. Which path is taken depends on the static
     * NimApplication.grab, not on this field.
     */
    public final boolean grabMode;

    public OutgoingCallCallback(NimRecevier receiver, int callType, Context context, String accid, String sessionId, int callSourceType, boolean grabMode) {
        this.receiver = receiver;
        this.callType = callType;
        this.context = context;
        this.accid = accid;
        this.sessionId = sessionId;
        this.callSourceType = callSourceType;
        this.grabMode = grabMode;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        int code = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (code == 1) {
            JsonObject info = json.get("info").getAsJsonObject();
            try {
                if (this.callType == AVChatType.VIDEO.getValue()) {
                    if (info.get("video").getAsJsonObject().get("status").getAsString().equals("2")) {
                        ToastUtils.showToast("对方视频开关未开启");
                    } else {
                        // The number is read before any side effect, so a missing number throws
                        // into the catch before a call starts or grab is cleared.
                        String videoNumber = info.get("video").getAsJsonObject().get("number").getAsString();
                        NimApplication.processId = 0;
                        // This branch is only reached for video, so callNumber becomes 2 before it
                        // is handed to sendCallRequest.
                        String callNumber = "1";
                        if (!NimApplication.grab) {
                            if (this.callType == AVChatType.VIDEO.getValue()) {
                                callNumber = "2";
                            }
                            NimRecevier.sendCallRequest(receiver, context, accid, callNumber, sessionId, callType, callSourceType);
                        } else {
                            AVChatActivity.outgoingCall(context, accid, sessionId, callType, callSourceType, grabMode);
                        }
                        // grab is cleared after either path, so the next call takes the request
                        // path unless something sets grab again.
                        NimApplication.grab = false;
                        NimApplication.callnumber = videoNumber;
                        PreferenceHelper.getInstance(context).putString("call_number", NimApplication.callnumber);
                    }
                } else if (this.callType == AVChatType.AUDIO.getValue()) {
                    if (info.get("voice").getAsJsonObject().get("status").getAsString().equals("2")) {
                        ToastUtils.showToast("对方语音开关未开启");
                    } else {
                        // Follows the video branch, but with the voice object's number.
                        String voiceNumber = info.get("voice").getAsJsonObject().get("number").getAsString();
                        NimApplication.processId = 0;
                        String callNumber = "1";
                        if (!NimApplication.grab) {
                            if (this.callType == AVChatType.VIDEO.getValue()) {
                                callNumber = "2";
                            }
                            NimRecevier.sendCallRequest(receiver, context, accid, callNumber, sessionId, callType, callSourceType);
                        } else {
                            AVChatActivity.outgoingCall(context, accid, sessionId, callType, callSourceType, grabMode);
                        }
                        NimApplication.grab = false;
                        NimApplication.callnumber = voiceNumber;
                        PreferenceHelper.getInstance(context).putString("call_number", NimApplication.callnumber);
                    }
                }

            } catch (Exception e) {
                // Any exception, such as a missing video or voice object, picks its toast by
                // callType: audio gets the voice message and every other type gets the video one.
                ToastUtils.showToast(this.callType == AVChatType.AUDIO.getValue() ? "对方未配置语音开关" : "对方未配置视频开关");
            }
        } else {
            // A result other than 1 only shows the server's msg; no call is placed and grab is
            // left as it was.
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
