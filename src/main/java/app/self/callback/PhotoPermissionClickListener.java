/*
 * Dialog item listener that requests storage and camera permissions before a photo is picked for
 * SelfActivity.
 */
package app.self.callback;

import com.elronor.meimei.ui.self.SelfActivity;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public class PhotoPermissionClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final PickImageHelper.PickImageOption pickOption;
    public final SelfActivity activity;

    public PhotoPermissionClickListener(SelfActivity activity, PickImageHelper.PickImageOption pickOption) {
        this.activity = activity;
        this.pickOption = pickOption;
    }

    @Override
    public void onClick() {
        // storage and camera permission groups are requested together
        PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE, PermissionConstants.CAMERA);
        // The rationale handler and the result callback both receive this listener, which exposes
        // its activity and pick option as public fields. Both handlers must be set before
        // request() is called.
        permissionUtils.rationale(new PermissionDeniedCallback(this));
        permissionUtils.callback(new PermissionPickImageCallback(this));
        // request() starts the permission prompt, and the outcome arrives later through the
        // callback set above.
        permissionUtils.request();
    }
}
