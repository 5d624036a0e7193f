/*
 * Handles the server reply to a like request from the fate detail screen. A reply with result 1
 * triggers a fresh detail fetch and toggles the screen's liked state and heart image; the reply's
 * "msg" is then shown as a toast whatever the result.
 */
package app.ixsatix;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.liaochang.FateActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class FateLikeCallback implements ResultCallback {
    public final FateActivity activity;

    public FateLikeCallback(FateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(result);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Both "result" (an integer) and "msg" must be present; if either is missing, get returns
        // null and the next call throws.
        int resultCode = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (resultCode == 1) {
            FateActivity.invokeGetDetail(activity);
            //更新
            FateActivity.setLiked(activity, !FateActivity.isLiked(activity));
            // The flag was just flipped, so its new value picks the image: aixin2 when liked,
            // aixin1 when not.
            if (FateActivity.isLiked(activity)) {
                FateActivity.getDianzanImage(activity).setImageResource(R.drawable.aixin2);
            } else {
                FateActivity.getDianzanImage(activity).setImageResource(R.drawable.aixin1);
            }
        }
        ToastHelper.showToast(activity, msg);
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
