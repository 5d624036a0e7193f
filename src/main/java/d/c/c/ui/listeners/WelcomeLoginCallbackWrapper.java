/*
 * Callback for the delayed welcome-screen login that only logs the result code under the tag
 * "test"; onResult does not use the held task.
 */
package d.c.c.ui.listeners;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class WelcomeLoginCallbackWrapper extends RequestCallbackWrapper {
    public final WelcomeLoginTask task;

    public WelcomeLoginCallbackWrapper(WelcomeLoginTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int i, Object o, Throwable throwable) {
        Log.i("test", "real login, code=" + i);
    }
}
