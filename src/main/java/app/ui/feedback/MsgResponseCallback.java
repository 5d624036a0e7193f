/*
 * Shows the server's msg field as a toast for any parsed reply, whatever its result value; network
 * failures are ignored.
 */
package app.ui.feedback;

import com.elronor.meimei.login.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class MsgResponseCallback implements ResultCallback {
    public final LoginActivity activity;

    public MsgResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject result = new JsonParser().parse(response).getAsJsonObject();
        // The result value is read and discarded; the toast does not depend on it.
        result.get("result").getAsInt();
        ToastUtils.showToast(result.get("msg").getAsString());
    }

    @Override
    public void onFailed(Exception e) {
        // nothing to do
    }
}
