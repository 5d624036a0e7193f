/*
 * Compares the locally stored call duration with a threshold returned by the server. When the call
 * lasted longer than the threshold, it opens RequestChatedActivity for the call id.
 */
package app.callback;

import android.content.Context;
import android.util.Log;

import app.core.state.PreferenceHelper;
import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.NimRecevier;
import com.elronor.meimei.ui.qiuliao.RequestChatedActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class CallDelayCallback implements ResultCallback {
    public final NimRecevier recevier;
    public final Context context;
    public final String callId;

    public CallDelayCallback(NimRecevier recevier, Context context, String callId) {
        this.recevier = recevier;
        this.context = context;
        this.callId = callId;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();

        // call_time_second is kept as a string of seconds. The empty default means no duration was
        // recorded, and then nothing opens.
        String time = PreferenceHelper.getInstance(context).getString("call_time_second", "");
        Log.d(NimRecevier.getTag(recevier), "time: " + time + ", server delay:" + jsonObject.get("data").getAsInt());
        // Example: time "45" with server data 30 opens the screen, but "30" with 30 does not. A
        // non-numeric time makes parseInt throw; the exception is swallowed, so nothing opens.
        try {
            if (!"".equals(time) && Integer.parseInt(time) > jsonObject.get("data").getAsInt()) {
                RequestChatedActivity.start(context, callId);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
