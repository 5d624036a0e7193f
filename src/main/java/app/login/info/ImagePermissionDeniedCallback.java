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
        // The request is not repeated. The message is shown and the request ends as denied.
        ToastUtils.showToast("您已经拒绝了权限，请前往设置中手动打开权限");
        shouldRequest.again(false);
    }
}
