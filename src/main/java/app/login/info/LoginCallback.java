/*
 * Receives the result of the IM login started by LoginRunnable and only logs the returned code
 * under the "test" tag; no other action follows.
 */
package app.login.info;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class LoginCallback extends RequestCallbackWrapper {
    private final LoginRunnable runnable;

    public LoginCallback(LoginRunnable loginRunnable) {
        super();
        this.runnable = loginRunnable;
    }

    @Override
    public void onResult(int code, Object obj, Throwable exception) {
        Log.i("test", "real login, code=" + code);
    }
}
