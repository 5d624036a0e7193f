package app.self.callback;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import app.ui.toast.ToastUtils;

/**
 * The rationale toasts and answers shouldRequest with false, so the request is not repeated.
 */
public class PermissionDeniedCallback implements PermissionUtils.OnRationaleListener {
    public final PhotoPermissionClickListener holder;

    public PermissionDeniedCallback(PhotoPermissionClickListener ph) {
        holder = ph;
    }

    @Override
    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        ToastUtils.showToast("您已经拒绝了权限，请前往设置中手动打开权限");
        shouldRequest.again(false);
    }
}
