/*
 * Opens the full-size image viewer on the avatar URL read from the fragment's userinfo JSON,
 * passed as a one-item list.
 */
package app.userinfo;

import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.common.ShowBigImageActivity;
import com.elronor.meimei.ui.userinfo.UserInfoFragmentGirl;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class UserInfoAvatarClickListener implements View.OnClickListener {

    public final UserInfoFragmentGirl fragment;

    public UserInfoAvatarClickListener(UserInfoFragmentGirl fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> urls = new ArrayList<>();
        JsonObject userinfo = UserInfoFragmentGirl.getUserInfo(fragment).get("userinfo").getAsJsonObject();
        String avatar = userinfo.get("avatar").getAsString();
        urls.add(avatar);
        // The global is_need_update_info flag is cleared before the jump. A missing userinfo or
        // avatar key makes the lookups above throw before the jump happens.
        NimApplication.is_need_update_info = false;
        ShowBigImageActivity.jumpFrom(fragment.getActivity(), urls);
    }
}
