/*
 * Handles the profile response for SelfActivity. On result code 1 it stores the data object, picks
 * the avatar URL and refreshes the screen.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SelfActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;
import app.util.JsonUtil;

public class ProfileLoadCallback implements ResultCallback {
    public final SelfActivity activity;

    public ProfileLoadCallback(SelfActivity selfActivity) {
        this.activity = selfActivity;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = new JsonParser();
        JsonObject data = parser.parse(response).getAsJsonObject();
        int result = data.get("result").getAsInt();
        data.get("msg").getAsString();
        if (result == 1) {
            // The stored data object must contain a userinfo object, because the avatar lookups
            // below read it back from the activity.
            SelfActivity.setUserInfoJson(activity, data.get("data").getAsJsonObject());
            // avatar_verify is tried first through JsonUtil.getString, and the empty-string check
            // below falls back to avatar.
            SelfActivity.setAvatarUrl(activity, JsonUtil.getString(SelfActivity.getUserInfoJson(activity).get("userinfo").getAsJsonObject(),"avatar_verify"));
            // no avatar under verification: use the current avatar
            if ("".equals(SelfActivity.getAvatarUrl(activity))) {
                SelfActivity.setAvatarUrl(activity, SelfActivity.getUserInfoJson(activity).get("userinfo").getAsJsonObject().get("avatar").getAsString());
            }
            SelfActivity.updateUI(activity);
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
