/*
 * Handles the server's response when a call is registered. On result 1 it stores the server's call
 * id in the static NimApplication.callid. On any other result it closes the call screen, stops
 * media and shows the server message.
 */
package app.callback;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;
import com.netease.nimlib.sdk.avchat.AVChatManager;

public class CallIdCallback implements ResultCallback {
    public final NimRecevier recevier;

    public CallIdCallback(NimRecevier recevier) {
        this.recevier = recevier;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
        final int maincode = jsonObject.get("result").getAsInt();
        final String message = jsonObject.get("msg").getAsString();
        if (maincode == 1) {
            NimApplication.callid = jsonObject.get("call_id").getAsString();
        } else {
            // mContext is static and is null when no call screen is open, so it is checked before
            // finish().
            if (AVChatActivity.mContext != null) {
                AVChatActivity.mContext.finish();

            }
            // Video preview, video and RTC are stopped, then the ringing sound, so no media keeps
            // running after the call screen closes.
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
            AVChatSoundPlayer.instance().stop();
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
