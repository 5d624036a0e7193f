/*
 * Handles the reply that supplies candidate greetings. When result is 1, it picks one string from
 * the data array and hands it with the uid and row holder to the adapter's sendMessage; otherwise
 * it toasts the server's msg. A failed request shows a generic retry toast.
 */
package app.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.ui.toast.ToastUtils;

public class NearbyRandomCallback implements ResultCallback {
    public final NearbyAdapter owner;
    public final String uid;
    public final NearbyAdapter.NearbyViewHolder holder;

    public NearbyRandomCallback(NearbyAdapter owner, String uid, NearbyAdapter.NearbyViewHolder holder){
        this.owner = owner;
        this.uid = uid;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser parser = new JsonParser();
        JsonObject object = parser.parse(result).getAsJsonObject();

        int resultCode = object.get("result").getAsInt();
        String message = object.get("msg").getAsString();
        if(resultCode == 1){
            JsonArray messages = object.get("data").getAsJsonArray();
            // pick a random greeting from the returned list
            double rand = Math.random() * 100;
            // rand lies in [0, 100); with 3 greetings and rand 57.4, 57.4 % 3 is 0.4, so r is 0.
            // An empty array gives NaN, which casts to 0, and the get call then throws.
            int r = (int) (rand % messages.size());
            message = messages.get(r).getAsString();
            owner.sendMessage(this.uid, message, this.holder);
        } else{
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onFailed(Exception e) {
        ToastUtils.showToast("请求失败，请稍后重试");
    }
}
