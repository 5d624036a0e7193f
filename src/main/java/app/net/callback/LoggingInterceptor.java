package app.net.callback;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Logs each request's method and path, and the reply's code and body. The query is left out
 * because it may carry the session token. The body is read through peekBody, so the caller can
 * still read it.
 */
public class LoggingInterceptor implements Interceptor {
    public static final String TAG = "IotApi";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000;
        ResponseBody body = response.peekBody(64 * 1024);
        Log.d(TAG, request.method() + " " + request.url().encodedPath() + " -> " + response.code()
                + " (" + ms + " ms) " + body.string());
        return response;
    }
}
