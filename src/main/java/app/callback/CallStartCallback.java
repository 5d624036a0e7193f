/*
 * Handles the server reply to starting a call. For result 1 it sets NimApplication.processId to 1,
 * stores call_id in NimApplication.callid, saves number to the call_number preference and to
 * callnumber, and shows it as the price per minute. Any other result stops the video preview,
 * video and RTC through AVChatManager and stops AVChatSoundPlayer. msg is shown as a toast in both
 * cases.
 */
package app.callback;

import android.content.Context;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import app.net.callback.ResultCallback;
import app.core.state.PreferenceHelper;
import app.ui.toast.ToastUtils;

public class CallStartCallback implements ResultCallback {
    public final Context context;

    public final NimRecevier receiver;

    public CallStartCallback(NimRecevier receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        int code = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();
        if (code == 1) {
            NimApplication.processId = 1;
            NimApplication.callid = json.get("call_id").getAsString();
            // number is read once for the preference and again for the static field, so both hold
            // the same string. If the key is missing, this throws after callid has been set.
            PreferenceHelper.getInstance(context).putString("call_number", json.get("number").getAsString());
            NimApplication.callnumber = json.get("number").getAsString();
            ToastUtils.showToast("通话价格:" + json.get("number").getAsString() + " MM币/分钟");

        } else {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
            AVChatSoundPlayer.instance().stop();
        }

        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception exception) {
    }
}
