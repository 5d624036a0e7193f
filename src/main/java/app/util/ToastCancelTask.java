/*
 * Wraps a cancel call on one toast handle as a Runnable.
 */
package app.util;

public class ToastCancelTask implements Runnable {

    public final ToastHolder.ToastHandle toast;

    public ToastCancelTask(ToastHolder.ToastHandle toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.cancel();
    }
}
