package app.util;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Holds the PermissionUtils instance passed in and adds no methods of its own.
 */
public class PermissionRequestAdapter implements PermissionUtils.b_2.a_2 {

    public final PermissionUtils utils;


    public PermissionRequestAdapter(PermissionUtils utils) {
        this.utils = utils;
    }
}
