/*
 * Handles the server's reply to a clear-history request. On result 1 it resets the message
 * fragment to page 1 and reloads its recent contacts. Whenever the reply parses, it shows the
 * server's "msg" text as a toast.
 */
package app.message.listener;

import com.elronor.meimei.ui.message.MessageMainFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ClearHistoryCallback implements ResultCallback {

    public final MessageMainFragment fragment;

    public ClearHistoryCallback(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject res = parser.parse(response).getAsJsonObject();
        int result = res.get("result").getAsInt();

        if (result == 1) {
            MessageMainFragment.setPage(fragment, 1);
            MessageMainFragment.loadRecentContacts(fragment);
        }
        ToastUtils.showToast(res.get("msg").getAsString());
    }

    @Override
    public void onFailed(Exception e) {

    }

}
