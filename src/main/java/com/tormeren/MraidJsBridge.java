package com.tormeren;

import android.webkit.JavascriptInterface;

/**
 * The page's "mraid" object. Its calls arrive on a background thread and run on the view's.
 */
final class MraidJsBridge {
    final MraidWebView outer;

    MraidJsBridge(MraidWebView outer) {
        this.outer = outer;
    }

    @JavascriptInterface
    public void open(String url, String title) {
        outer.post(new ClickReportTask(this, url, title));
    }

    @JavascriptInterface
    public void close() {
        outer.post(new ReportCloseTask(this));
    }

    @JavascriptInterface
    public void error(String message) {
        outer.post(new ErrorReportTask(this, message));
    }
}
