package app.telrinor.callback;

import android.graphics.Bitmap;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.telrinor.TelriNorFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.core.main.data.json.JsonUtil;
import app.net.callback.ResultCallback;
import d.e.a.c_2;
import d.e.a.l_2;
import d.e.a.g.g_2;

public class AvatarLoadCallback implements ResultCallback {
    public final TelriNorFragment fragment;

    public AvatarLoadCallback(TelriNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        // A missing result, msg, data or userinfo key throws out of onSuccess.
        JsonObject jo = new JsonParser().parse(responseString).getAsJsonObject();
        int result = jo.get("result").getAsInt();
        // The value is discarded, yet a missing msg still throws here.
        jo.get("msg").getAsString();
        // Nothing is loaded when result is not 1.
        if (result == 1) {
            JsonObject data = jo.get("data").getAsJsonObject();
            JsonObject userInfo = data.get("userinfo").getAsJsonObject();
            String avatarVerify = JsonUtil.getString(userInfo, "avatar_verify");
            // An empty avatar_verify falls back to userinfo.avatar. A non-empty avatar_verify is
            // used as is.
            String avatarProfile = "".equals(avatarVerify) ? data.get("userinfo").getAsJsonObject().get("avatar").getAsString() : avatarVerify;
            g_2 options = new g_2()
                    .a(R.mipmap.default_wait_chat_avatar);
            l_2<Bitmap> builder = c_2.a(fragment.getActivity()).a();
            builder.a(options);
            builder.a(avatarProfile);
            builder.a(TelriNorFragment.getAvatarImage(fragment));
        }
    }

    @Override
    public void onFailed(Exception e) {
    }
}
