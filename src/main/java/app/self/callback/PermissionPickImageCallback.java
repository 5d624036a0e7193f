/*
 * Handles the permission result for picking a photo. When permission is granted it opens
 * PickImageActivity from the SelfActivity context, using the pick options held on the
 * PhotoPermissionClickListener. When permission is denied it shows a toast asking the user to
 * enable the permission in settings.
 */
package app.self.callback;

import android.app.Activity;

import com.elronor.meimei.ui.self.SelfActivity;
import com.blankj.utilcode.util.PermissionUtils;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

import app.ui.toast.ToastUtils;

import java.util.List;

public class PermissionPickImageCallback implements PermissionUtils.FullCallback {
    public final PhotoPermissionClickListener holder;

    public PermissionPickImageCallback(PhotoPermissionClickListener ph) {
        holder = ph;
    }

    @Override
    public void onGranted(List<String> grantedList) {
        // Without cropping, multi-select follows the option and the crop size is passed as 0, 0.
        // With cropping, multi-select is forced off and the crop width and height come from the
        // options.
        if (!holder.pickOption.crop) {
            PickImageActivity.start((Activity) SelfActivity.getContext(holder.activity), 14, 2, holder.pickOption.outputPath, holder.pickOption.multiSelect, 1, true, false, 0, 0);
        } else {
            PickImageActivity.start((Activity) SelfActivity.getContext(holder.activity), 14, 2, holder.pickOption.outputPath, false, 1, false, true, holder.pickOption.cropOutputImageWidth, holder.pickOption.cropOutputImageHeight);
        }
    }

    @Override
    public void onDenied(List<String> deniedForeverList, List<String> deniedList) {
        ToastUtils.showToast("您已经拒绝了权限，请前往设置中手动打开权限");
    }
}
