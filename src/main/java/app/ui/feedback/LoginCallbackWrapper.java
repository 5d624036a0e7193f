/*
 * Callback for the delayed second login that only logs the result code under the tag "test";
 * onResult does not read the held task.
 */
package app.ui.feedback;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class LoginCallbackWrapper extends RequestCallbackWrapper {
    public final DelayedLoginTask request;

    public LoginCallbackWrapper(DelayedLoginTask request) {
        this.request = request;
    }

    @Override
    public void onResult(int i, Object o, Throwable throwable) {
        Log.i("test", "real login, code=" + i);
    }
}
