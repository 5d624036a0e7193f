/*
 * Parses the JSON reply for VerifiedDetailActivity. On result 1 it opens NavigationActivity with
 * the boolean extra "CERTIFICATION" set to true. In every case it shows "msg" through ToastHelper.
 */
package app.self.callback;

import android.content.Intent;

import com.elronor.meimei.ui.NavigationActivity;
import com.elronor.meimei.ui.self.VerifiedDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class VerifiedDetailResultCallback implements ResultCallback {
    public final VerifiedDetailActivity activity;

    public VerifiedDetailResultCallback(VerifiedDetailActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        String mgs = jsonObject.get("msg").getAsString();
        // VerifiedDetailActivity is not finished here, unlike the other result callbacks that
        // finish on result 1.
        if (result == 1) {
            Intent intent1 = new Intent();
            intent1.putExtra("CERTIFICATION", true);
            intent1.setClass(activity, NavigationActivity.class);
            activity.startActivity(intent1);
        }
        ToastHelper.showToast(activity, mgs);
    }

    @Override
    public void onFailed(Exception e) {
    }
}
