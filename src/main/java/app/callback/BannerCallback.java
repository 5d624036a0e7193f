/*
 * Stores the banner list from the server, then reselects a bottom tab so the navigation screen
 * shows the new banners.
 */
package app.callback;

import app.core.state.PreferenceHelper;
import app.net.callback.ResultCallback;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.NavigationActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BannerCallback implements ResultCallback {
    public final NavigationActivity activity;

    public BannerCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
        int maincode = jsonObject.get("result").getAsInt();
        // Only result 1 saves anything. The banners array is re-serialized with Gson and stored
        // under json_banner_info, replacing the previous list.
        if (maincode == 1) {
            PreferenceHelper.getInstance(activity).putString("json_banner_info", new Gson().toJson(jsonObject.get("banners").getAsJsonArray()));
            // If the current tab index is 4, nav4 is reselected; any other index switches to nav1.
            if (NavigationActivity.getCurrentTab(activity) == 4) {
                NavigationActivity.selectTab(activity, R.id.nav4);
            } else {
                NavigationActivity.selectTab(activity, R.id.nav1);
            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
