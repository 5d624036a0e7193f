/*
 * Closes the progress dialog however the request ends.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.google.gson.JsonParser;

import app.core.state.ProgressDialogHelper;
import app.net.callback.ResultCallback;

public class EmptyResponseHandler implements ResultCallback {
    private final LoginInfoActivity activity;

    public EmptyResponseHandler(LoginInfoActivity loginInfoActivity) {
        this.activity = loginInfoActivity;
    }

    @Override
    public void onSuccess(String str) {
        ProgressDialogHelper.dismiss();
        // Parses the body as a JSON object without reading any field, so a body that is not a JSON
        // object throws here, after the dialog has already closed.
        new JsonParser().parse(str).getAsJsonObject();
    }

    @Override
    public void onFailed(Exception exc) {
        ProgressDialogHelper.dismiss();
    }
}
