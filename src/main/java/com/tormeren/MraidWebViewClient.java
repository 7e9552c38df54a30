package com.tormeren;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A loaded page is shown; a page the user's tap leads to is a click.
 */
final class MraidWebViewClient extends WebViewClient {
    final MraidWebView view;

    MraidWebViewClient(MraidWebView view) {
        this.view = view;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        if (!view.failed) {
            view.listener.onShown();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!view.clicked) {
            return false;
        }
        view.clicked = false;
        view.listener.onClick(new ClickEvent(url, view.getTitle()));
        return true;
    }
}
