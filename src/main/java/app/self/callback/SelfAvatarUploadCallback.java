/*
 * Handles the avatar upload result for SelfActivity. Both branches end with onUpdateDone, so the
 * update finishes whether or not the upload worked.
 */
package app.self.callback;

import android.text.TextUtils;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.SelfActivity;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

import app.ui.toast.ToastUtils;

public class SelfAvatarUploadCallback extends RequestCallbackWrapper<String> {
    public final SelfActivity activity;

    public SelfAvatarUploadCallback(SelfActivity selfActivity) {
        this.activity = selfActivity;
    }

    @Override
    public void onResult(int code, String url, Throwable exception) {
        // Success needs code 200 and a non-empty url. A 200 with an empty url counts as failure
        // and shows the failed toast.
        if (code == 200 && !TextUtils.isEmpty(url)) {
            AbsNimLog.i(SelfActivity.getTag(), "upload avatar success, url =" + url);
            SelfActivity.setAvatarUrl(activity, url);
            SelfActivity.getHeadImageView(activity).loadAvatar(url);
            SelfActivity.onUpdateDone(activity);
        } else {
            ToastUtils.showToastResId(R.string.user_info_update_failed);
            SelfActivity.onUpdateDone(activity);
        }
    }
}
