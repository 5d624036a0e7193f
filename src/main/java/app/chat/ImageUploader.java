/*
 * Uploads one file asynchronously. A multipart POST is built, OkHttp enqueues it, and an
 * UploadCallback delivers the JSON response body to the caller's listener.
 */
package app.chat;

import android.util.Log;

import java.io.File;

import app.config.NumberApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts a file as the multipart form part "file" to the public upload endpoint under
 * NumberApi.baseUrl.
 */
public class ImageUploader {


    public interface UploadListener{
        void onUploadResult(String jsonResult);
    }


    /**
     * Every file is sent with this type, whatever its real content.
     */
    public static final MediaType PNG_MEDIA_TYPE = MediaType.parse("image/png");

    public final OkHttpClient client = new OkHttpClient();


    public String uploadImage(File file,  UploadListener listener) {

        // The file is streamed from disk when the request is sent, not read here.
        RequestBody fileBody = RequestBody.create(PNG_MEDIA_TYPE, file);
        // 请求体
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "text", fileBody)
                .build();

        String postUrl = NumberApi.baseUrl + "/api/upload/public";
        Request request = new Request.Builder()
                .url(postUrl)
                .post(requestBody)  //传参数、文件或者混合，改造这里就行
                .build();
        String result = null;
        try {
            // Enqueueing returns at once. The result and any network failure reach UploadCallback
            // on an OkHttp thread, not this one.
            client.newCall(request).enqueue(new UploadCallback(this, listener));
        }catch (Exception exception) {
            Log.d("UploadHelper", "upload IOException ", exception);
        }
        // Result is never assigned, so this returns null; callers must read the response through
        // the listener.
        return result;
    }



}
