/*
 * Keeps one current toast and its style values in static fields that any caller of this class
 * shares. showToast only posts a ToastShowTask to a Handler on the main looper, so it can be
 * called from any thread and returns before anything is shown. ToastMaker builds the platform
 * Toast behind a ToastHandle, and setToast, getToast and clearToast track the one toast in use.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Holds the current toast and its style; ToastShowTask makes and shows it on the main thread.
 */
public final class ToastHolder {

    /** The toast calls the show task and the lifecycle callback make. */
    public interface ToastHandle {
        void show();

        void cancel();

        View getView();

        void setGravity(int gravity, int xOffset, int yOffset);
    }

    public static final class ToastMaker {
        /**
         * Wraps a Toast in a ToastHandle, so the rest of this class works through the interface
         * and not the platform type.
         */
        public static ToastHandle make(Context context, CharSequence message, int duration) {
            final Toast toast = Toast.makeText(context, message, duration);
            // Since Android 11 a text toast has no view; the show task styles the view's message text.
            TextView text = new TextView(context);
            text.setId(android.R.id.message);
            text.setText(message);
            // The replacement view carries the id android.R.id.message, so a lookup of the message
            // text by that id finds this TextView.
            toast.setView(text);
            return new ToastHandle() {
                @Override
                public void show() {
                    toast.show();
                }

                @Override
                public void cancel() {
                    toast.cancel();
                }

                @Override
                public View getView() {
                    return toast.getView();
                }

                @Override
                public void setGravity(int gravity, int xOffset, int yOffset) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
            };
        }
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread posted them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static ToastHandle toast;
    private static TextView messageView;
    /**
     * The style fields start at these values and no method shown here assigns them, so until
     * something else does, the getters return these starting values.
     */
    private static int textColor = -0x1000001;
    private static int textSize = -1;
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;

    public static void showToast(CharSequence message) {
        // Every call posts a new task with the short duration; calls are queued and run in posting
        // order.
        HANDLER.post(new ToastShowTask(message, Toast.LENGTH_SHORT));
    }

    public static ToastHandle getToast() {
        return toast;
    }

    public static void setToast(ToastHandle handle) {
        toast = handle;
    }

    /**
     * Cancels before dropping the reference, so a toast on screen is taken down; with no current
     * toast this does nothing.
     */
    public static void clearToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void setMessageView(TextView view) {
        messageView = view;
    }

    public static int getTextColor() {
        return textColor;
    }

    public static int getTextSize() {
        return textSize;
    }

    public static int getGravity() {
        return gravity;
    }

    public static int getXOffset() {
        return xOffset;
    }

    public static int getYOffset() {
        return yOffset;
    }
}
