/*
 * Handles the server's answer on whether a call may continue into its next minute. On result 1
 * with next_call_status "1" it stores the new call id and number in NimApplication and in
 * preferences. With any other status it only warns about low balance. Any other result shows the
 * server message and ends the call screen and its media.
 */
package app.callback;

import android.content.Context;

import app.core.state.PreferenceHelper;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.controll.AVChatSoundPlayer;
import com.netease.nimlib.sdk.avchat.AVChatManager;

public class NextCallStatusCallback implements ResultCallback {
    public final NimRecevier recevier;
    public final Context context;

    public NextCallStatusCallback(NimRecevier recevier, Context context) {
        this.recevier = recevier;
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
        final int maincode = jsonObject.get("result").getAsInt();
        final String message = jsonObject.get("msg").getAsString();
        if (maincode == 1) {
            if ("1".equals(jsonObject.get("next_call_status").getAsString())) {
                // processId, callid and callnumber are static fields shared across the app. The
                // number is also saved as call_number in preferences.
                NimApplication.processId = 1;
                NimApplication.callid = jsonObject.get("call_id").getAsString();
                NimApplication.callnumber = jsonObject.get("number").getAsString();

                PreferenceHelper.getInstance(context).putString("call_number", jsonObject.get("number").getAsString());
            } else {
                // The call is not ended here; only a toast is shown.
                ToastUtils.showToast("您的余额已不足下一分钟通话");
            }

        } else {

            ToastUtils.showToast(message);
            // mContext is static and null when no call screen exists. Media is stopped in either
            // case.
            if (AVChatActivity.mContext != null) {
                AVChatActivity.mContext.finish();

            }
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
            AVChatSoundPlayer.instance().stop();
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
