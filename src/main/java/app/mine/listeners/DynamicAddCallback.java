/*
 * Handles the reply to posting a new dynamic. It always shows the server's "msg" text. On result 1
 * it asks the host DynamicActivity to reload its list and then leaves the fragment through a back
 * press.
 */
package app.mine.listeners;

import com.elronor.meimei.ui.mine.DynamicActivity;
import com.elronor.meimei.ui.mine.DynamicAddFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class DynamicAddCallback implements ResultCallback {

    public final DynamicAddFragment fragment;

    public DynamicAddCallback(DynamicAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject res = parser.parse(response).getAsJsonObject();
        int result = res.get("result").getAsInt();
        String msg = res.get("msg").getAsString();
        ToastHelper.showToast(fragment.getContext(), msg);
        if (result == 1) {
            // If the host activity is not a DynamicActivity, the cast throws and is swallowed, so
            // the back press still runs with no reload.
            try {
                ((DynamicActivity) fragment.getActivity()).apiGetDetail();
            } catch (Exception e) {
            }
            fragment.getActivity().onBackPressed(); // 回到上一Activity
        }
    }

    @Override
    public void onFailed(Exception e) {

    }

}
