/*
 * Opens the image picker once storage and camera permissions are granted, using the activity and
 * option held by the clicking listener. A denial only shows a message asking the user to enable
 * the permissions in settings.
 */
package app.login.info;

import com.blankj.utilcode.util.PermissionUtils;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import java.util.List;

import app.ui.toast.ToastUtils;

public class ImagePermissionCallback implements PermissionUtils.FullCallback {
    private final PickImagePermissionClickListener listener;

    public ImagePermissionCallback(PickImagePermissionClickListener pickImagePermissionClickListener) {
        this.listener = pickImagePermissionClickListener;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        if (!this.listener.option.crop) {
            // Both branches pass 14 and 2 as the first numeric arguments. The crop branch turns
            // multi-select off and passes the option's crop width and height in place of the
            // zeros.
            PickImageActivity.start(this.listener.activity, 14, 2, this.listener.option.outputPath,
                    this.listener.option.multiSelect, 1, true, false, 0, 0);
        } else {
            PickImageActivity.start(this.listener.activity, 14, 2, this.listener.option.outputPath,
                    false, 1, false, true, this.listener.option.cropOutputImageWidth,
                    this.listener.option.cropOutputImageHeight);
        }
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        ToastUtils.showToast("您已经拒绝了权限，请前往设置中手动打开权限");
    }
}
