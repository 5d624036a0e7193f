/*
 * Reacts to the server's end-of-call report. When the message says the call is finished and the
 * user is not a girl account, it schedules DelayedCallTask to reload the call session after 1200
 * ms.
 */
package app.callback;

import android.content.Context;

import app.core.state.AppState;
import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Timer;

public class CallEndedCallback implements ResultCallback {
    public final NimRecevier recevier;
    public final Context context;
    public final String callId;

    public CallEndedCallback(NimRecevier recevier, Context context, String callId) {
        this.recevier = recevier;
        this.context = context;
        this.callId = callId;
    }

    @Override
    public void onSuccess(String content) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
        final int maincode = jsonObject.get("result").getAsInt();
        final String message = jsonObject.get("msg").getAsString();

        // The check matches the exact message text and ignores result, so different server wording
        // skips the reload.
        if (message.equals("通话已完成")) {
            if (!AppState.isGirl) {
                // A new Timer is created on each call, and the task runs on that timer's
                // background thread, not the UI thread.
                Timer timer = new Timer();
                timer.schedule(new DelayedCallTask(this), 1200);
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
