/*
 * Shows short toasts through one shared Toast, created on first use and then reused by changing
 * its text, so rapid calls update the visible toast instead of queueing new ones.
 */
package app.ui.toast;

import android.annotation.SuppressLint;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Shared by both methods; Toast needs a thread with a Looper, so calls belong on the main
     * thread.
     */
    public static Toast toast;

    @SuppressLint("ShowToast")
    public static void showToast(String msg) {
        if (AppContextHolder.getAppContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(AppContextHolder.getAppContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    @SuppressLint("ShowToast")
    public static void showToastResId(int resId) {
        // The string resource is resolved first, then shown through the same shared toast.
        String msg = AppContextHolder.getAppContext().getResources().getString(resId);
        if (AppContextHolder.getAppContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(AppContextHolder.getAppContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }
}
