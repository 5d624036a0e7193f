/*
 * Ends a profile save. The progress dialog is dismissed on both callback paths; a result code of 1
 * finishes SelfActivity, and anything else shows the server msg.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SelfActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.core.state.ProgressDialogHelper;
import app.ui.toast.ToastUtils;

public class ProfileSaveCallback implements ResultCallback {

    public final SelfActivity activity;

    public ProfileSaveCallback(SelfActivity selfActivity) {
        this.activity = selfActivity;
    }

    @Override
    public void onSuccess(String response) {
        // The dialog is dismissed before parsing, so a parse exception does not leave it showing.
        ProgressDialogHelper.dismiss();
        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(response).getAsJsonObject();
        int result = data.get("result").getAsInt();
        String msg = data.get("msg").getAsString();
        if (result == 1) {
            activity.finish();
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // Request failures also clear the dialog and show a fixed retry message.
        ProgressDialogHelper.dismiss();
        ToastUtils.showToast("请求失败，请稍后重试");
    }

}
