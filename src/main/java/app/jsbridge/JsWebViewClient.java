package app.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elronor.meimei.jsbridge.JsBridgeActivity;

/**
 * Keeps web pages inside the bridge's WebView and takes the page's picture request (jsbridge:
 * links); a link of another scheme (a pay or chat app the page hands over to) is opened by the app
 * that takes it.
 */
public class JsWebViewClient extends WebViewClient {
    public final JsBridgeActivity activity;

    public JsWebViewClient(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // The page asks for a picture with jsbridge://pickPicture?callback=<js function>; the
        // picked image comes back to that function.
        if ("jsbridge".equals(uri.getScheme()) && "pickPicture".equals(uri.getHost())) {
            activity.pickPicture(new JsImageReply(view, uri.getQueryParameter("callback")));
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app takes this link: stay on the page
        }
        return true;
    }
}
