/*
 * Opens the full-size viewer with a one-item list holding the avatar URL from the fragment's
 * stored user info.
 */
package app.userinfo;

import android.view.View;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.ui.common.ShowBigImageActivity;
import com.elronor.meimei.ui.userinfo.UserInfoFragmentBoy;

import java.util.ArrayList;

public class FragmentAvatarClickListener implements View.OnClickListener {
    public final UserInfoFragmentBoy fragment;

    public FragmentAvatarClickListener(UserInfoFragmentBoy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The URL is read from userinfo.avatar, so stored info without that path throws here
        // before the viewer opens.
        ArrayList<String> list = new ArrayList<>();

        // 添加头像
        list.add(UserInfoFragmentBoy.getUserInfo(this.fragment).get("userinfo").getAsJsonObject().get("avatar").getAsString());

        // The flag is static on NimApplication, so clearing it here is seen by any code that reads
        // it later.
        NimApplication.is_need_update_info = false;

        // 点击预览大图
        ShowBigImageActivity.jumpFrom(fragment.getActivity(), list);
    }
}
