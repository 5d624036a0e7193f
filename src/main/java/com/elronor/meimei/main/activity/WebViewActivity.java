/*
 * Opens a web page in an in-app WebView: jumpFrom puts the URL and title in the intent, and
 * onCreate sets the title and loads the URL.
 */
package com.elronor.meimei.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elronor.meimei.ui.UI;

/**
 * Shows one web page (agreement, privacy policy, disclaimer) under a title.
 */
public class WebViewActivity extends UI {

    /**
     * The extra keys "url" and "title" must match those read in onCreate.
     */
    public static void jumpFrom(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // With a WebViewClient set, links open inside this view instead of being passed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
