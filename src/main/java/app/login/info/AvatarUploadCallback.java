/*
 * Handles the result of an avatar upload. A 200 code with a non-empty URL records the URL on the
 * activity and sends it as the AVATAR user-info update, whose AvatarSaveCallback then ends the
 * update. Any other outcome shows the failure message and ends the update at once.
 */
package app.login.info;

import android.text.TextUtils;
import android.util.Log;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import app.ui.toast.ToastUtils;
import app.util.JsonUtil;

public class AvatarUploadCallback extends RequestCallbackWrapper<String> {
    /**
     * Package-visible so AvatarSaveCallback can reach the activity as parent.activity.
     */
    final LoginInfoActivity activity;

    public AvatarUploadCallback(LoginInfoActivity loginInfoActivity) {
        super();
        this.activity = loginInfoActivity;
    }

    @Override
    public void onResult(int code, String url, Throwable exception) {
        if (code == 200 && !TextUtils.isEmpty(url)) {
            AbsNimLog.i(LoginInfoActivity.getLogTag(activity), "upload avatar success, url =" + url);
            LoginInfoActivity.setAvatarPath(activity, url);
            Log.i("data502", url);
            JsonUtil.updateUserInfo(UserInfoFieldEnum.AVATAR, url, new AvatarSaveCallback(this));
        } else {
            ToastUtils.showToastResId(R.string.user_info_update_failed);
            LoginInfoActivity.runUpdateDone(activity);
        }
    }
}
