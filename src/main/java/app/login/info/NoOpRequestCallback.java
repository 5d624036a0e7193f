/*
 * Accepts the result of a user-info update and ignores it, whatever the code or exception, so the
 * caller gets no feedback.
 */
package app.login.info;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

public class NoOpRequestCallback extends RequestCallbackWrapper<Void> {
    private final ProfileFillHandler handler;

    public NoOpRequestCallback(ProfileFillHandler profileFillHandler) {
        super();
        this.handler = profileFillHandler;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
    }
}
