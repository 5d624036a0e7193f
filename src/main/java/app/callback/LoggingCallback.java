/*
 * Network callback that prints the response, or the failure's toString, through LogUtils under one
 * tag. The stored renderer field is never read.
 */
package app.callback;

import app.net.callback.ResultCallback;
import app.util.LogUtils;

public class LoggingCallback implements ResultCallback {
    public final FaceItemRenderer logger;

    public LoggingCallback(FaceItemRenderer logger) {
        this.logger = logger;
    }

    @Override
    public void onFailed(final Exception e) {
        LogUtils.print("lalala", e.toString());
    }

    @Override
    public void onSuccess(final String result) {
        try {
            LogUtils.print("lalala", result);
        } catch (Exception e) {
            LogUtils.print("lalala", e.toString());
        }
    }
}
