package app.util;

public class ToastCancelTask implements Runnable {

    public final ToastHelper2.ToastHandle toast;

    public ToastCancelTask(ToastHelper2.ToastHandle toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        // This cancels the handle captured at construction, which may no longer be the current
        // toast.
        toast.cancel();
    }
}
