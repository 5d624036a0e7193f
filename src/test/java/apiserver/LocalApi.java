package apiserver;

import android.os.Looper;

import org.json.JSONObject;

import app.config.NumberApi;
import app.net.callback.ApiClient;
import app.net.callback.ResultCallback;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in on loopback and points the app's setting ("meimei.api.baseUrl", read by
 * NumberApi) at it; and sends one request through ApiClient the way a screen does, running the main
 * looper until the reply has reached the callback.
 */
public final class LocalApi {
    public interface Request {
        void send(JSONObject body, ResultCallback callback);
    }

    private LocalApi() {
    }

    public static String start() {
        String url = ApiServer.start();
        System.setProperty("meimei.api.baseUrl", url);
        NumberApi.baseUrl = url;
        return url;
    }

    /** The reply body handed to onSuccess, or null when the request ended without one. */
    public static String call(Request request, JSONObject body) {
        final String[] reply = new String[1];
        final boolean[] done = new boolean[1];
        request.send(body, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
                done[0] = true;
            }

            @Override
            public void onFailed(Exception exception) {
                done[0] = true;
            }
        });
        // Robolectric's clock stands still between idles, so the wait counts rounds (10 s at most).
        for (int round = 0; !done[0] && round < 1000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    /** Runs the main looper until no request is in flight and the looper stays idle (10 s at most). */
    public static void settle() {
        for (int quiet = 0, round = 0; quiet < 3 && round < 1000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = ApiClient.httpExecutor != null
                    && ApiClient.httpExecutor.client.dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }
}
