package com.dorratro.module.achieve;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorratro.sdk.Config;
import com.dorratro.sdk.Logger;
import com.dorratro.sdk.PayResultNotifier;

/**
 * Hosts a web payment page and reports its outcome once, based on the success and fail URL
 * prefixes from Config.
 */
public class WebActivity extends Activity {

    private WebView webView;
    private String successUrl;
    private String failUrl;
    /**
     * Stays true until a success or fail URL is seen, so onDestroy reports "closed" only when the
     * user left without a result.
     */
    private boolean paying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        paying = true;
        successUrl = Config.get("success_url");
        failUrl = Config.get("fail_url");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("shouldOverrideUrlLoading", url);
                boolean overrideLoad = false;
                if (url.startsWith(successUrl)) {
                    PayResultNotifier.notifySuccess();
                    finish();
                    // finish() only schedules destruction, so clearing the flag here still happens
                    // before onDestroy reads it.
                    paying = false;
                } else if (url.startsWith(failUrl)) {
                    PayResultNotifier.notifyFailure("支付失败");
                    finish();
                    paying = false;
                }

                // non-http schemes are handed to other apps
                if (url.toLowerCase().startsWith("https://") || url.toLowerCase().startsWith("http://")) {
                    overrideLoad = false;
                } else {
                    overrideLoad = true;
                    openExternalUrl(url);
                }
                return overrideLoad;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("data"));
    }

    private void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paying) {
            PayResultNotifier.notifyClosed();
        }
    }

}
