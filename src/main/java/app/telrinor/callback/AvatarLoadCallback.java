/*
 * Parses a JSON reply and, when result is 1, loads the user's avatar into the fragment's avatar
 * image with Glide, with default_wait_chat_avatar as the error image. Any other result, and a
 * failed request, change nothing.
 */
package app.telrinor.callback;

import android.graphics.Bitmap;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.JsonUtil;
import app.net.callback.ResultCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class AvatarLoadCallback implements ResultCallback {
    public final TelriNorFragment fragment;

    public AvatarLoadCallback(TelriNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        JsonObject jo = new JsonParser().parse(responseString).getAsJsonObject();
        int result = jo.get("result").getAsInt();
        jo.get("msg").getAsString();
        if (result == 1) {
            JsonObject data = jo.get("data").getAsJsonObject();
            JsonObject userInfo = data.get("userinfo").getAsJsonObject();
            String avatarVerify = JsonUtil.getString(userInfo, "avatar_verify");
            // The verified avatar wins when present; for example, an empty avatar_verify with
            // avatar "a.jpg" loads "a.jpg".
            String avatarProfile = "".equals(avatarVerify) ? data.get("userinfo").getAsJsonObject().get("avatar").getAsString() : avatarVerify;
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_wait_chat_avatar);
            // The Glide request is tied to the hosting activity, so the fragment must still be
            // attached when the reply arrives.
            RequestBuilder<Bitmap> builder = Glide.with(fragment.getActivity()).asBitmap();
            builder.apply(options);
            builder.load(avatarProfile);
            // into() starts the load; the target ImageView comes from
            // TelriNorFragment.getAvatarImage.
            builder.into(TelriNorFragment.getAvatarImage(fragment));
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
