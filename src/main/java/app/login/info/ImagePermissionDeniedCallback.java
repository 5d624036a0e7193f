package app.login.info;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import app.ui.toast.ToastUtils;

public class ImagePermissionDeniedCallback implements PermissionUtils.OnRationaleListener {
    private final PickImagePermissionClickListener listener;

    public ImagePermissionDeniedCallback(PickImagePermissionClickListener pickImagePermissionClickListener) {
        this.listener = pickImagePermissionClickListener;
    }

    @Override
    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // shouldRequest is never called. Only the message is shown.
        ToastUtils.showToast("您已经拒绝了权限，请前往设置中手动打开权限");
    }
}
