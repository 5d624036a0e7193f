/*
 * Starts a storage and camera permission request when its dialog item is clicked.
 * ImagePermissionCallback opens the picker on grant, and ImagePermissionDeniedCallback answers the
 * rationale step. Both receive this listener and read its activity and option, which is why those
 * fields are package-visible.
 */
package app.login.info;

import com.elronor.meimei.ui.login.LoginInfoActivity;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public class PickImagePermissionClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    final LoginInfoActivity activity;
    final PickImageHelper.PickImageOption option;

    public PickImagePermissionClickListener(LoginInfoActivity loginInfoActivity, PickImageHelper.PickImageOption pickImageOption) {
        this.activity = loginInfoActivity;
        this.option = pickImageOption;
    }

    @Override
    public void onClick() {
        PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA);
        permissionUtils.rationale(new ImagePermissionDeniedCallback(this));
        permissionUtils.callback(new ImagePermissionCallback(this));
        // Both handlers are attached before the request starts.
        permissionUtils.request();
    }
}
