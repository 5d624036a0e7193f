/*
 * OkHttp callback for ImageUploader. It logs failures and passes a successful response body to the
 * upload listener.
 */
package app.chat;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadCallback implements Callback {
    public final ImageUploader owner;

    public final ImageUploader.UploadListener listener;

    public UploadCallback(ImageUploader owner, ImageUploader.UploadListener listener) {

        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // After a network failure the listener is never called, so the caller gets no result.
        Log.d("UploadHelper", "upload IOException ", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once into a string, which also consumes it, so it must not be read
        // again.
        String jsonString = response.body().string(); // response.body().string() 不可以重复调用
        Log.d("UploadHelper", " upload jsonString =" + jsonString);

        // Only 2xx responses reach the listener; other bodies are just logged above.
        if(response.isSuccessful()){
            listener.onUploadResult(jsonString);
        }
    }
}
