/*
 * Turns an image-upload reply into a picture check request. It takes the url_link of the first
 * entry in the reply's "data" array and wraps it in a JSON object with both name and data set to
 * that URL and type 1. It then passes that object to ApiClient.checkPicture with a LoggingCallback
 * built around this object.
 */
package app.callback;

import com.elronor.meimei.ui.NimRecevier;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.ImageUploader;
import app.net.callback.ApiClient;

public class ImageUrlSendCallback implements FaceItemRenderer {
    public final NimRecevier receiver;

    public ImageUrlSendCallback(NimRecevier receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onUploadResult(String data) {
        JsonParser parser = new JsonParser();
        JsonObject jo = parser.parse(data).getAsJsonObject();
        JsonArray ja = jo.get("data").getAsJsonArray();
        // Only the first uploaded entry is used; an empty array throws here.
        String url = ja.get(0).getAsJsonObject().get("url_link").getAsString();

        JSONObject object = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // set.
        try {
            object.put("name", url);
            object.put("type", 1);
            object.put("data", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.checkPicture(object, new LoggingCallback(this));
    }
}
