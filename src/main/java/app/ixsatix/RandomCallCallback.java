/*
 * Receives the list of greeting texts from the server and hands one, picked at random, to
 * IxsaTixAdapter.sendQuickMessage for the target user. A result other than 1 shows the server's
 * msg instead.
 */
package app.ixsatix;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.common.ToastHelper;

import app.net.callback.ResultCallback;

public class RandomCallCallback implements ResultCallback {

    public final IxsaTixAdapter owner;
    public final String targetId;
    public final Context context;
    public final IxsaTixAdapter.IxsaTixHolder holder;

    public RandomCallCallback(IxsaTixAdapter owner, String targetId, Context context, IxsaTixAdapter.IxsaTixHolder holder) {
        this.owner = owner;
        this.targetId = targetId;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {
        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
        // The body must contain result and msg; a missing key makes get return null and the call
        // throws.
        int result = jsonObject.get("result").getAsInt();
        String msg = jsonObject.get("msg").getAsString();
        if (result == 1) {
            JsonArray array = jsonObject.get("data").getAsJsonArray();
            // (random × 100) % size always lands in 0..size−1 once cast. For example, 0.57 gives
            // 57.0, and with 5 texts 57 % 5 = 2, so the third text is sent.
            JsonElement sayContent = array.get((int) ((Math.random() * 100) % array.size()));
            IxsaTixAdapter.sendQuickMessage(owner, targetId, context, sayContent.getAsString(), holder);
        } else {
            ToastHelper.showToast(context, msg);
        }
    }

    @Override
    public void onFailed(Exception exception) {

    }
}
