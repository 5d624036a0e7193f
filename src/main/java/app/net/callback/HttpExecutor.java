/*
 * Turns a URL, plus a body for POST, into an OkHttp Request and enqueues it on the client it was
 * given. get and post both feed execute, so logging and dispatch sit in one place and every call
 * is asynchronous.
 */
package app.net.callback;

import android.util.Log;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpExecutor {
    public OkHttpClient client;
    public String tag = "HttpExecutor";
    public HttpExecutor(OkHttpClient client) {
        this.client = client;
    }

    public void get(String url, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        builder.get();
        execute(builder.build(), callback);
    }

    public void post(String url, RequestBody requestBody, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        Log.d(tag, "requestBody:" + requestBody.toString());
        builder.post(requestBody);
        execute(builder.build(), callback);
    }

    public final void execute(Request request, Callback callback) {
        // The query string may carry the session token, so only the path is logged
        Log.d(tag, "request:" + request.method() + " " + request.url().encodedPath());
        // enqueue returns at once; OkHttp runs the call on its dispatcher threads and invokes the
        // callback there.
        client.newCall(request).enqueue(callback);
    }
}
