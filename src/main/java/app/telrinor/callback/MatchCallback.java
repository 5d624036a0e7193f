/*
 * Handles the match request reply. Result 1 schedules a delayed status check. Any other result
 * marks the fragment offline and shows the server's msg as a toast.
 */
package app.telrinor.callback;

import com.elronor.meimei.ui.telrinor.TelriNorFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class MatchCallback implements ResultCallback {
    public final TelriNorFragment fragment;

    public MatchCallback(TelriNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        JsonObject jo = new JsonParser().parse(responseString).getAsJsonObject();
        int result = jo.get("result").getAsInt();
        String msg = jo.get("msg").getAsString();
        if (result == 1) {
            // Posts an empty message with what 0 to the fragment's handler after 30 * 1000 = 30000
            // ms.
            TelriNorFragment.getHandler(fragment).sendEmptyMessageDelayed(0, 30 * 1000);
        } else {
            TelriNorFragment.setOnline(fragment, false);
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
