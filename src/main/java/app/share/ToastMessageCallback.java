/*
 * Shows the response's msg as a toast whatever the result value. The stored fragment is not used
 * here.
 */
package app.share;

import com.elronor.meimei.ui.share.GetMoneyFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ToastMessageCallback implements ResultCallback {

    public final GetMoneyFragment fragment;
    public ToastMessageCallback(GetMoneyFragment fragment){
        this.fragment=fragment;

    }
    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        //转成json树
        JsonObject root = parser.parse(result).getAsJsonObject();
        // result is still read, so a response without it throws before the toast appears.
        int status = root.get("result").getAsInt();
        String msg = root.get("msg").getAsString();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
