/*
 * Shows a web page in a WebView with JavaScript and DOM storage on, loading whatever URL the
 * static webUrl field holds when initWebView runs. For the charge type the URL comes from the
 * launching intent and the page loads at once. Any other type first asks ApiClient for page data,
 * handing a JsBridgeCallback this activity, and the WebView stays unset until something calls
 * loadWebView. The static accessors expose the activity's fields and initWebView to outside
 * classes. Image picks requested by the page come back in onActivityResult and are answered
 * through the stored reply callback.
 */
package com.elronor.meimei.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.google.gson.JsonArray;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.elronor.meimei.ui.UI;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nimlib.jsbridge.extension.ImageInfo;
import com.netease.nimlib.jsbridge.interfaces.IJavaReplyToJsImageInfo;
import com.netease.nimlib.jsbridge.util.Base64;
import com.netease.nimlib.jsbridge.util.WebViewConfig;

import app.jsbridge.FinishClickListener;
import app.jsbridge.JsBridgeCallback;
import app.jsbridge.JsWebViewClient;
import app.net.callback.ApiClient;
import app.util.ColorUtils;
import app.ui.toast.StatusBarUtils;

import org.json.JSONObject;

public class JsBridgeActivity extends UI {
    public WebView webView;
    public JsonArray dataArray;
    public String pageType;
    public TextView titleView;

    public String TAG = "JsBridgeActivity";
    public boolean resumed = true;
    /**
     * Set by pickPicture and answered in onActivityResult; each new pick replaces the previous
     * callback, so only the latest caller gets a reply.
     */
    public IJavaReplyToJsImageInfo replyCallback;

    public static JsonArray getDataArray(JsBridgeActivity activity) {
        return activity.dataArray;
    }

    /**
     * Returns the value it stored so a caller can assign and use it in one expression.
     */
    public static JsonArray setDataArray(JsBridgeActivity activity, JsonArray dataArray) {
        activity.dataArray = dataArray;
        return dataArray;
    }

    public static String getPageType(JsBridgeActivity activity) {
        return activity.pageType;
    }

    public static TextView getTitleView(JsBridgeActivity activity) {
        return activity.titleView;
    }

    public static void loadWebView(JsBridgeActivity activity) {
        activity.initWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_bridge_activity);
        StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.trans));

        // Null when launched through the one-argument start; calling equals on the literal then
        // falls through to requestPageData instead of throwing.
        pageType=getIntent().getStringExtra("type");
        titleView = findViewById(R.id.tv_title);
        ImageView iv_back = findViewById(R.id.toolbar_leftIcon);
        iv_back.setOnClickListener(new FinishClickListener(JsBridgeActivity.this));
        if ("charge".equals(pageType)){
            ToolBarOptions options = new NimToolBarOptions();

            String data = getIntent().getStringExtra("orderid");
            options.titleId = R.string.js_bridge_charge;
            // Writes the static field shared by all instances, so this URL also stays in place for
            // later launches that do not set one.
            webUrl=getIntent().getStringExtra("data");
            Log.d(TAG,"LOCAL_ASSET_HTML: " +webUrl);
            titleView.setText("支付");
            initWebView();

        }else {
            // initWebView is not called on this path, so webView remains null until loadWebView or
            // initWebView runs; onDestroy checks for that null.
            requestPageData();
        }

    }

    /**
     * Default that initWebView loads when nothing has set another URL first.
     */
    public static String webUrl = "https://blog.example/article/details/66971175";

    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, JsBridgeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Of these two extras, onCreate reads only type; its charge path takes the URL from a data
     * extra instead.
     */
    public static final void start(Context context, String type, String url) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.setClass(context, JsBridgeActivity.class);
        context.startActivity(intent);
    }
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, JsBridgeActivity.class);
        // 设置FLAG_ACTIVITY_CLEAR_TOP标志，如果要启动的Activity实例已经在
        // 当前任务栈中，则会将这个Activity实例上面的其它Activity实例
        //全部移除销毁，并且会重用这个Activity实例。
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // With SINGLE_TOP as well, an instance already on top of the task is reused rather than
        // created again, so onCreate does not run for it.
        intent.addFlags(flags);
        // A null extras intent simply launches with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
    /**
     * 请求页面数据
     */
    public final void requestPageData() {
        // Sends an empty JSON object as the request body.
        ApiClient.getWebUrl(new JSONObject(), new JsBridgeCallback(JsBridgeActivity.this));
    }

    /**
     * Must run after webUrl holds the target URL, because the final loadUrl reads the static field
     * at that moment.
     */
    public final void initWebView(){
        webView= (WebView) findView(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        //step1.获取WebView的设置页
        WebSettings webSettings=webView.getSettings();
        //step2.设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //step3.设置DOM Storage是否开启
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);    //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件//step4.设置webView的客户端类
        webView.setWebViewClient(new JsWebViewClient(JsBridgeActivity.this));

        // step5.设置DOM存储API是否可用
        webSettings.setDomStorageEnabled(true);
        // step6.设置webSetting
        WebViewConfig.setWebSettings(this, webSettings, getApplicationInfo().dataDir);
        // step7.移除Js接口，避免漏洞
        WebViewConfig.removeJavascriptInterfaces(webView);
        // step8.关闭WebView调试
        WebViewConfig.setWebViewAllowDebug(false);
        // step9.允许WebView访问第三方Cookie
        WebViewConfig.setAcceptThirdPartyCookies(webView);

        Log.d(TAG,"LOCAL_ASSET_HTML:" +webUrl);
        // A setWebUrl call after this point does not reload the page; another initWebView or
        // loadWebView call is needed.
        webView.loadUrl(webUrl);
    }


    public static String setWebUrl(String webUrl) {
        JsBridgeActivity.webUrl = webUrl;
        return webUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }


    /**
     * 选择图片
     */
    public void pickPicture(IJavaReplyToJsImageInfo callback) {
        replyCallback=callback;
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = R.string.set_head_image;
        // Cropping is on with a fixed 720 by 720 output, so the page receives a square image.
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        // 2233 is the request code that onActivityResult checks to recognize this pick.
        PickImageHelper.pickImage(JsBridgeActivity.this, 2233, option);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes do nothing, so the page's callback is not
        // answered in those cases.
        if (resultCode == Activity.RESULT_OK && requestCode == 2233) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.path = data.getStringExtra("file_path");
            // With an empty path the base64 field stays unset, yet the reply below still reports
            // code 200 and success.
            if (!TextUtils.isEmpty(imageInfo.path)) {
                imageInfo.base64 = Base64.encodeFile(imageInfo.path);
                Log.i("demo", "choose picture:" + imageInfo.toString());
            }
            if (replyCallback != null) {
                replyCallback.replyToJs(200, "success", imageInfo);
            }
        }
    }
}
