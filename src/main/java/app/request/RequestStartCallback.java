/*
 * Handles the reply to a chat request from RequestChatFragmentBoy. On result 1 it opens
 * RequestChatNowActivity; otherwise it shows the server's msg as a toast.
 */
package app.request;

import android.content.Intent;

import com.elronor.meimei.ui.qiuliao.RequestChatFragmentBoy;
import com.elronor.meimei.ui.qiuliao.RequestChatNowActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.toast.ToastUtils;
import app.net.callback.ResultCallback;

public class RequestStartCallback implements ResultCallback {

    public final RequestChatFragmentBoy fragment;

    public RequestStartCallback(RequestChatFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(data).getAsJsonObject();
        int resultCode = object.get("result").getAsInt();
        String msg = object.get("msg").getAsString();
        // The activity is started only on result 1, so a refused request leaves the user on the
        // fragment.
        if (resultCode == 1) {
            Intent intent = new Intent(fragment.getActivity(), RequestChatNowActivity.class);
            fragment.startActivity(intent);
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
