/*
 * Stops location updates once the server answers, whatever the result code. The parsed result and
 * msg are not checked.
 */
package app.callback;

import app.net.callback.ResultCallback;
import com.elronor.meimei.ui.NavigationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class StopLocationCallback implements ResultCallback {
    public final NavigationActivity activity;

    public StopLocationCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
        final int maincode = jsonObject.get("result").getAsInt();
        final String message = jsonObject.get("msg").getAsString();

        // This runs only on success, so a failed request leaves location updates running.
        activity.mLocationClient.stopLocation();
    }

    @Override
    public void onFailed(Exception e) {

    }
}
