/*
 * Handles the reply to a blacklist clear request on BlackListActivity. Whatever value "result"
 * holds, it reloads the blacklist and then shows the server's "msg" as a toast. Both "result" and
 * "msg" must be present, or parsing throws before the reload.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.BlackListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class BlackListClearCallback implements ResultCallback {
    public final BlackListActivity activity;

    public BlackListClearCallback(BlackListActivity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();
        int ret = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        BlackListActivity.loadBlackList(this.activity);
        ToastHelper.showToast(activity.getApplicationContext(), msg);
    }

    @Override
    public void onFailed(Exception e) {

    }
}
