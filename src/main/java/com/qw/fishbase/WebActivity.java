/*
 * MainActivityBaseTest starts this page through openWebView and UnityTool.OpenWebView, both
 * passing the address as the "url" extra.
 */
package com.qw.fishbase;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The in-game web page: loads the "url" extra in R.id.webView.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are enabled for pages that rely on them; both are off by default
        // in WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
