package app.util;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Holds the PermissionUtils instance passed in; asked to try again, it requests again.
 */
public class PermissionRequestAdapter implements PermissionUtils.OnRationaleListener.ShouldRequest {

    public final PermissionUtils utils;


    public PermissionRequestAdapter(PermissionUtils utils) {
        this.utils = utils;
    }

    @Override
    public void again(boolean again) {
        if (again) {
            utils.request();
        }
    }
}
