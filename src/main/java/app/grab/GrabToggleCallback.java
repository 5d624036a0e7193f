package app.grab;

import com.elronor.meimei.ui.qiangliao.GrabChatFragmentGirl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

/**
 * Handles the reply to a notice toggle. Only a refusal changes the UI.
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
        // switch the notice box back off when the server refused
        if (resultCode != 1) {
            GrabChatFragmentGirl.getInfoCheckBox(fragment).setChecked(false);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
