/*
 * Handles the server's reply to a grab request, parsing it with Gson. On result 1 it sets the
 * shared NimApplication.grab flag, starts an outgoing audio or video call to the returned accid
 * through AVChatKit, and then stores the returned call_id in NimApplication.callid. Any other
 * result shows the server's msg as a toast. GrabChatAdapter.requestGrab creates it with the call
 * type chosen by GrabCallClickListener.
 */
package app.grab;

import android.content.Context;

import com.elronor.meimei.NimApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class GrabCallCallback implements ResultCallback {

    public final GrabChatAdapter adapter;
    public final int callType;
    public final Context context;

    public GrabCallCallback(GrabChatAdapter adapter, int callType, Context context) {
        this.adapter = adapter;
        this.callType = callType;
        this.context = context;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(data).getAsJsonObject();
        int resultCode = object.get("result").getAsInt();
        // Both result and msg are read before the branch, so every reply must carry both fields,
        // whatever the result.
        String msg = object.get("msg").getAsString();
        if (resultCode == 1) {
            String accid = object.get("accid").getAsString();

            NimApplication.grab = true;

            // Call type 1 gives an audio call; any other value, 2 included, gives a video call.
            if (callType == 1) {
                AVChatKit.outgoingCall(context, accid, UserInfoHelper.getUserDisplayName(accid), AVChatType.AUDIO.getValue(), 1, true);
            } else {
                AVChatKit.outgoingCall(context, accid, UserInfoHelper.getUserDisplayName(accid), AVChatType.VIDEO.getValue(), 1, true);
            }
            // call_id is read and stored only after outgoingCall has returned.
            String call_id = object.get("call_id").getAsString();
            NimApplication.callid = call_id;
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
