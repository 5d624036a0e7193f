/*
 * Checks the share-activity response for StartShareActivity. A result other than 1 shows the
 * server's msg as a toast; network failures are ignored.
 */
package app.share;

import com.elronor.meimei.ui.share.StartShareActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.JsonUtil;
import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class ShareActivityCallback implements ResultCallback {
    public final StartShareActivity activity;
    public ShareActivityCallback(StartShareActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        //转成json树
        JsonObject root = parser.parse(result).getAsJsonObject();
        // result and msg must both be present. Gson's get returns null for a missing member, and
        // the accessor call then throws a NullPointerException.
        int status = root.get("result").getAsInt();
        String msg = root.get("msg").getAsString();
        if (status == 1) {
            JsonUtil.getString(root, "data");

        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
