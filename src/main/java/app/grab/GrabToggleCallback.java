package app.grab;

import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.widget.CheckBox;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

/**
 * Handles the reply to a notice toggle. Only a refusal or a failed request changes the UI.
 */
public class GrabToggleCallback implements ResultCallback {

    public final GrabChatFragmentGirl fragment;

    public GrabToggleCallback(GrabChatFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(data).getAsJsonObject();
        // A reply missing "result" or "msg" throws here, before the checkbox is touched.
        int resultCode = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        // switch the notice box back to its previous state when the server refused
        if (resultCode != 1) {
            revertBox();
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {
        revertBox();
        ToastUtils.showToast("请求失败，请稍后重试");
    }

    // The toggle listener is off while the box is put back, as in GrabListCallback, so the
    // revert sends no new toggle request.
    private void revertBox() {
        CheckBox box = GrabChatFragmentGirl.getInfoCheckBox(fragment);
        box.setOnCheckedChangeListener(null);
        box.setChecked(!box.isChecked());
        box.setOnCheckedChangeListener(new GrabNotifyToggleListener(fragment));
    }
}
