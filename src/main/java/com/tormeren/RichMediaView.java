/*
 * A JavaScript-enabled WebView that reports to a WebAdListener. Each finished page load is
 * reported as loaded and each navigation as a click. The page's "ad" object can end the ad through
 * the listener's controller callback. setListener has to come before any load, since each callback
 * uses the listener.
 */
package com.tormeren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A rich-media page. Its links are clicks, and its "ad" object can complete or skip the ad.
 */
public final class RichMediaView extends WebView {
    private WebAdListener listener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichMediaView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "ad");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onLoaded();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                listener.onClick(url);
                // Returning true cancels the navigation, so the page stays in place while the
                // click is handled.
                return true;
            }
        });
    }

    void setListener(WebAdListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void complete() {
        // Posted to the view's thread because JavaScript calls arrive on a background thread.
        // complete maps to onReady and skip to onCancel.
        post(() -> listener.controller.callback.onReady());
    }

    @JavascriptInterface
    public void skip() {
        post(() -> listener.controller.callback.onCancel());
    }
}
