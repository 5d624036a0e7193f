/*
 * Receives an API call's outcome: either the raw response body or the failure exception.
 */
package app.net.callback;

/**
 * 接口请求结果的回调接口
 */
public interface ResultCallback {
    void onSuccess(String response);

    void onFailed(Exception exception);
}
