package app.mine.listeners;

import android.graphics.Bitmap;

import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.ui.feedback.LogoutHelper;
import app.net.callback.ResultCallback;
import app.base.client.data.json.JsonUtil;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.mine.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.bugly.crashreport.CrashReport;

import d.e.a.Glide;
import d.e.a.RequestBuilder;
import d.e.a.c.d.a.i_2;
import d.e.a.g.RequestOptions;

/**
 * Handles the profile reply. It stores the data on the fragment, updates the role flags and loads
 * the avatar.
 */
public class UserInfoCallback implements ResultCallback {

    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser parser = new JsonParser();
        JsonObject getObj = parser.parse(data).getAsJsonObject();
        int result = getObj.get("result").getAsInt();
        String msg = getObj.get("msg").getAsString();
        if (result == 1) {
            fragment.setProfileJson(getObj.get("data").getAsJsonObject());
            // A missing or malformed flag field is reported to Bugly and swallowed, so the avatar
            // still loads. Flags not reached keep their old values.
            try {

                // isGirl is true only when sex is exactly "o". isGoddess is true only when
                // is_goddess is "2".
                AppState.isGirl = fragment.getProfileJson().get("userinfo").getAsJsonObject()
                        .get("sex").getAsString().equals("o");
                AppState.isVip = fragment.getProfileJson().get("is_vip").getAsString().equals("1");
                AppState.isGoddess = fragment.getProfileJson().get("is_goddess").getAsString().equals("2");
                // The flags are saved to preferences only after all three are set. A throw above
                // skips the saving as well.
                PreferenceHelper.getInstance(fragment.getContext()).putBoolean("LOGIN_IS_GIRL", AppState.isGirl);
                PreferenceHelper.getInstance(fragment.getContext()).putBoolean("LOGIN_IS_GOD", AppState.isGoddess);
                PreferenceHelper.getInstance(fragment.getContext()).putBoolean("LOGIN_IS_VIP", AppState.isVip);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            // userinfo is read outside the try, so a reply without it throws here.
            JsonObject userinfoObj = fragment.getProfileJson().get("userinfo").getAsJsonObject();
            String avatar_verify = JsonUtil.getString(userinfoObj, "avatar_verify");

            // An empty avatar_verify falls back to the plain "avatar" field.
            if ("".equals(avatar_verify)) {
                avatar_verify = fragment.getProfileJson().get("userinfo").getAsJsonObject().get("avatar").getAsString();
            }

            // 加载头像
            RequestOptions options = new RequestOptions()
                    .a(R.mipmap.default_avatar)
                    .d(R.mipmap.default_avatar)
                    .apply(RequestOptions.bitmapTransform(new i_2()));
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(fragment).asBitmap();
            bitmapRequestBuilder.apply(options);
            bitmapRequestBuilder.load(avatar_verify);
            bitmapRequestBuilder.into(fragment.getAvatarView());
        } else {
            // Any result other than 1 logs the user out.
            LogoutHelper.logout2();
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
