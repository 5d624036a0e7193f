/*
 * Bridges OkHttp's Callback to the app's ResultCallback. OkHttp delivers results on its own
 * thread; they are packed into Messages for a CallbackHandler bound to the main looper, which then
 * calls the ResultCallback. A successful HTTP response posts its body string as what 0. A failed
 * call or non-2xx status posts an Exception as what 1.
 */
package app.net.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.ui.feedback.LogoutHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ApiCallbackAdapter implements Callback {

    public Handler handler;
    public ResultCallback callback;
    public String tag = "IotApiCallbackAdapter";

    public ApiCallbackAdapter(final ResultCallback callback) {
        // Binding the handler to the main looper makes the ResultCallback run on the main thread,
        // whatever thread OkHttp calls back on.
        this.handler = new CallbackHandler(this, Looper.getMainLooper());
        this.callback = callback;
    }

    public static ResultCallback getCallback(ApiCallbackAdapter apiCallbackAdapter) {
        return apiCallbackAdapter.callback;
    }

    public static String getTag(ApiCallbackAdapter apiCallbackAdapter) {
        return apiCallbackAdapter.tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        postException(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body and closes it, so the body can be read only this once.
            postResponse(response.body().string());
        } else {
            if (ApiClient.enabled)
                Log.e("IotApi", response.toString());
            Exception mException = new Exception(response.toString());
            // An unsuccessful response is closed here because its body is never read.
            response.close();
            postException(mException);
        }
    }

    public final void postResponse(String response) {
        Message m = handler.obtainMessage(0);
        Bundle b = new Bundle();
        b.putString("response", response);
        Log.d("response",response);
        // This is a plain substring check. Only a body with "result":403 written without spaces
        // triggers logout, and the message is still handed to the handler afterwards.
        if (response.contains("\"result\":403")){
            LogoutHelper.logout();
        }
        m.setData(b);
        handler.sendMessage(m);
    }

    public final void postException(Exception e) {
        Message m = handler.obtainMessage(1);
        Bundle b = new Bundle();
        // Exception is Serializable, so it can travel in the Bundle and be read back with
        // getSerializable.
        b.putSerializable("exception", e);
        m.setData(b);
        handler.sendMessage(m);
    }
}
