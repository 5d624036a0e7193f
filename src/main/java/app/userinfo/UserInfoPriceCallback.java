/*
 * Reads the user's per-service prices from the info object and writes them into the voice, video
 * and private-letter price labels.
 */
package app.userinfo;

import android.annotation.SuppressLint;

import com.elronor.meimei.ui.userinfo.UserInfoFragmentGirl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.callback.ResultCallback;

public class UserInfoPriceCallback implements ResultCallback {

    public final UserInfoFragmentGirl fragment;

    public UserInfoPriceCallback(UserInfoFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String json) {
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        int result = jsonObject.get("result").getAsInt();
        // The msg value is discarded, but reading it still throws if msg is missing or not a
        // string.
        jsonObject.get("msg").getAsString();
        // detail is stored before result is checked, so it changes even when result is not 1; info
        // must be a JSON object or this line throws.
        UserInfoFragmentGirl.setDetail(fragment, jsonObject.get("info").getAsJsonObject());
        if (result == 1) {
            try {
                // Each label shows 免费 when number is the string "0". Otherwise it shows the number
                // with MM币/分钟 for voice and video, or MM币/条 for private letters; for example, "30"
                // becomes 30MM币/分钟. A missing field jumps to the catch and leaves the later labels
                // unset.
                UserInfoFragmentGirl.getAudioPriceView(fragment).setText(UserInfoFragmentGirl.getDetail(fragment).get("voice").getAsJsonObject().get("number").getAsString().equals("0") ? "免费" : UserInfoFragmentGirl.getDetail(fragment).get("voice").getAsJsonObject().get("number").getAsString() + "MM币/分钟");
                UserInfoFragmentGirl.getVideoPriceView(fragment).setText(UserInfoFragmentGirl.getDetail(fragment).get("video").getAsJsonObject().get("number").getAsString().equals("0") ? "免费" : UserInfoFragmentGirl.getDetail(fragment).get("video").getAsJsonObject().get("number").getAsString() + "MM币/分钟");
                UserInfoFragmentGirl.getMailPriceView(fragment).setText(UserInfoFragmentGirl.getDetail(fragment).get("private_letters").getAsJsonObject().get("number").getAsString().equals("0") ? "免费" : UserInfoFragmentGirl.getDetail(fragment).get("private_letters").getAsJsonObject().get("number").getAsString() + "MM币/条");
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
