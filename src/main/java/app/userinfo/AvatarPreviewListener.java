/*
 * Tapping any banner page opens the full-size image viewer with every photo of the user-info
 * screen. The tapped index is ignored, so the whole list is passed.
 */
package app.userinfo;

import com.elronor.meimei.ui.common.ShowBigImageActivity;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;

public class AvatarPreviewListener implements com.youth.banner.listener.OnBannerListener {
    public final UserInfoActivity activity;

    public AvatarPreviewListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int i) {
        // 点击预览大图
        ShowBigImageActivity.jumpFrom(activity, UserInfoActivity.getPhotos(activity));
    }
}
