/*
 * Asks the server before placing an outgoing call and starts the call only if the server approves.
 * The constructor captures every argument that AVChatActivity.outgoingCall needs.
 */
package app.callback;

import android.content.Context;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;
import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.avchatkit.activity.AVChatActivity;

public class OutgoingCallCheckCallback implements ResultCallback {
    public final NimRecevier recevier;
    public final String callAccount;
    public final String callDisplayName;
    public final String callType;
    public final Context context;
    public final int callFlag;
    public final int callSource;

    public OutgoingCallCheckCallback(NimRecevier recevier, String callAccount, String callDisplayName, String callType, Context context, int callFlag, int callSource) {
        this.recevier = recevier;
        this.callAccount = callAccount;
        this.callDisplayName = callDisplayName;
        this.callType = callType;
        this.context = context;
        this.callFlag = callFlag;
        this.callSource = callSource;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
        final int maincode = jsonObject.get("result").getAsInt();
        final String message = jsonObject.get("msg").getAsString();
        if (maincode == 1) {

            // On result 1, the callee's account, display name and call type are written to static
            // NimApplication fields before the call screen starts, so they are already set when it
            // opens.
            NimApplication.call_account = callAccount;
            NimApplication.call_displayName = callDisplayName;
            NimApplication.call_type = callType;

            AVChatActivity.outgoingCall(context, callAccount, callDisplayName, callFlag, callSource);
        } else {
            // Any other result shows the server's message and places no call. Network failures are
            // silently ignored.
            ToastUtils.showToast(message);
        }

    }

    @Override
    public void onFailed(Exception e) {

    }
}
