/*
 * Parses a JSON response and shows its msg field as a toast, whatever the result value. A failed
 * request shows nothing. A body without msg throws inside onSuccess, before the toast.
 */
package app.telrinor.callback;

import com.elronor.meimei.ui.telrinor.TelriNorFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class TelriNorToastCallback implements ResultCallback {

    public final TelriNorFragment fragment;

    public TelriNorToastCallback(TelriNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        int result = json.get("result").getAsInt();
        String msg = json.get("msg").getAsString();

        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception e) {
    }
}
