/*
 * Handles the server reply before an outgoing call. When result is 1, it starts a video call to
 * the activity's account through AVChatKit, using UserInfoHelper's display name. A success reply
 * with any result, or a failed request, clears CallState.isCalling and finishes the activity.
 */
package app.call.callback;

import com.elronor.meimeinew.ui.activity.call.PushCallActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.common.client.config.CallState;
import app.net.callback.ResultCallback;

public class OutgoingCallCallback implements ResultCallback {
    public final PushCallActivity activity;

    public OutgoingCallCallback(PushCallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailed(Exception e) {
        CallState.isCalling = false;
        this.activity.finish();
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();
        int resultCode = object.get("result").getAsInt();
        if(resultCode == 1){
            AVChatKit.outgoingCall(activity, PushCallActivity.getAccountId(activity), UserInfoHelper.getUserDisplayName(PushCallActivity.getAccountId(activity)),
                    AVChatType.VIDEO.getValue(), 1);
        }
        // This runs whatever the result code is, so the calling flag is released even when the
        // server declines the call.
        CallState.isCalling = false;
        this.activity.finish();
    }
}
