/*
 * Caches the server's gift list in preferences so later reads don't need another request.
 */
package app.callback;

import android.util.Log;

import app.core.state.PreferenceHelper;
import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.NavigationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GiftListCallback implements ResultCallback {
    public final NavigationActivity activity;

    public GiftListCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
        final int maincode = jsonObject.get("result").getAsInt();
        final String message = jsonObject.get("msg").getAsString();
        // Only result 1 stores data. The lists array is saved as its JSON string under gift_list,
        // replacing any earlier value, and the raw response is logged.
        if (maincode == 1) {
            PreferenceHelper.getInstance(activity).putString("gift_list", jsonObject.get("lists").getAsJsonArray().toString());
            Log.i("data069",result);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
