/*
 * Applies the profile response to app-wide state and loads the avatar. When "result" is 1, the
 * "data" object is stored on the fragment. The sex, VIP and goddess flags are derived from it into
 * AppState and saved to preferences, and Glide loads the avatar into the fragment's avatar view.
 * Any other result logs the user out through LogoutHelper. Request failures are ignored.
 */
package app.mine.listeners;

import android.graphics.Bitmap;

import app.core.state.AppState;
import app.core.state.PreferenceHelper;
import app.ui.feedback.LogoutHelper;
import app.net.callback.ResultCallback;
import app.util.JsonUtil;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.mine.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.bugly.crashreport.CrashReport;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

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
            MineFragment.setProfileJson(fragment, getObj.get("data").getAsJsonObject());
            // A missing or non-string field is reported to Bugly through CrashReport, and the
            // avatar still loads. Flags set before the failing line keep their new values and the
            // rest keep their old ones. Because the preference writes come last, none of them are
            // saved.
            try {

                // isGirl is true only when "sex" equals "o". isVip needs "is_vip" to be "1", and
                // isGoddess needs "is_goddess" to be "2".
                AppState.isGirl = MineFragment.getProfileJson(fragment).get("userinfo").getAsJsonObject()
                        .get("sex").getAsString().equals("o");
                AppState.isVip = MineFragment.getProfileJson(fragment).get("is_vip").getAsString().equals("1");
                AppState.isGoddess = MineFragment.getProfileJson(fragment).get("is_goddess").getAsString().equals("2");
                PreferenceHelper.getInstance(fragment.getContext()).putBoolean("LOGIN_IS_GIRL", AppState.isGirl);
                PreferenceHelper.getInstance(fragment.getContext()).putBoolean("LOGIN_IS_GOD", AppState.isGoddess);
                PreferenceHelper.getInstance(fragment.getContext()).putBoolean("LOGIN_IS_VIP", AppState.isVip);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            JsonObject userinfoObj = MineFragment.getProfileJson(fragment).get("userinfo").getAsJsonObject();
            // The avatar_verify URL is used first. When JsonUtil.getString returns an empty
            // string, the plain "avatar" field is loaded instead.
            String avatar_verify = JsonUtil.getString(userinfoObj, "avatar_verify");

            if ("".equals(avatar_verify)) {
                avatar_verify = MineFragment.getProfileJson(fragment).get("userinfo").getAsJsonObject().get("avatar").getAsString();
            }

            // 加载头像
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()));
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(fragment).asBitmap();
            bitmapRequestBuilder.apply(options);
            bitmapRequestBuilder.load(avatar_verify);
            bitmapRequestBuilder.into(MineFragment.getAvatarView(fragment));
        } else {
            LogoutHelper.logout();
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}
