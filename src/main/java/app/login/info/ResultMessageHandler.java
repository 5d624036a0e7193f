/*
 * Shows the server's msg text as a toast, whatever the result value; a failed request shows
 * nothing.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ResultMessageHandler implements ResultCallback {
    private final LoginInfoActivity activity;

    public ResultMessageHandler(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onSuccess(String str) {
        JsonObject jsonObject = new JsonParser().parse(str).getAsJsonObject();
        // result is read but not used; if the key is missing, this line throws before the toast.
        jsonObject.get("result").getAsInt();
        ToastUtils.showToast(jsonObject.get("msg").getAsString());
    }

    @Override
    public void onFailed(Exception exc) {
    }
}
