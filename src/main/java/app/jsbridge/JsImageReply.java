/*
 * Answers a page's picture request. The code, message, path and base64 go into a JSON object, and
 * that object is passed as the argument of the named JavaScript function, which runs in the
 * WebView.
 */
package app.jsbridge;

import android.webkit.WebView;

import com.netease.nimlib.jsbridge.extension.ImageInfo;
import com.netease.nimlib.jsbridge.interfaces.IJavaReplyToJsImageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the picture picked for the page to the page's callback function as
 * callback({code, msg, path, base64}).
 */
public class JsImageReply implements IJavaReplyToJsImageInfo {
    public final WebView webView;
    public final String callback;

    public JsImageReply(WebView webView, String callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public void replyToJs(int code, String message, ImageInfo imageInfo) {
        // Without a callback name there is no function to call, so the result is dropped.
        if (callback == null || callback.isEmpty()) {
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code);
            reply.put("msg", message);
            reply.put("path", imageInfo.path);
            reply.put("base64", imageInfo.base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is a valid JavaScript object literal, so it needs no quoting. For example,
        // callback onPic with code 0 runs onPic({"code":0,...}).
        webView.evaluateJavascript(callback + "(" + reply + ")", null);
    }
}
