/*
 * Whenever any activity is destroyed, cancels the toast stored in ToastHolder; with none stored,
 * it returns without doing anything.
 */
package app.util;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

/**
 * 当屏幕销毁时，把Toast取消显示
 */

public final class ToastLifecycleCallback extends Utils.ActivityLifecycleCallbacks {

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (ToastHolder.getToast() == null) {
            return;
        }
        ToastHolder.getToast().cancel();
    }

}
