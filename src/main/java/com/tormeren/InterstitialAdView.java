/*
 * Shows an ad page in a full-size WebView and passes three kinds of event to an AdViewForwarder
 * built from the callback given to setListener: the page's navigations, its JavaScript "ad" calls
 * and its full-screen video. Calls from JavaScript are posted to the view's thread before they
 * reach the listener. The view also owns at most one Timer, which scheduleTask replaces and which
 * cancelTask and destroy stop. setListener has to run before the page can navigate, call "ad" or
 * open video, because each of those paths uses listener.
 */
package com.tormeren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Web content in a WebView. The page's "ad" object (close, dismiss, open, expand, resize, track,
 * getPlacementType) and the full-screen video its player opens reach the listener.
 */
public final class InterstitialAdView extends RelativeLayout {
    final WebView webView;
    private AdData data;
    private AdViewListener listener;
    /**
     * Per instance, but guarded by the class lock, since both static task methods are synchronized
     * on the class.
     */
    private Timer timer;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public InterstitialAdView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this object to the page as "ad". Only the methods marked @JavascriptInterface
        // are reachable from it.
        webView.addJavascriptInterface(this, "ad");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation the page tries is reported as a click and then cancelled by
                // returning true, so the WebView stays on its first page.
                listener.onClick(new AdClickInfo(url));
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The player's full-screen view is handed to the listener to attach. Hiding it
                // later is reported as the ad finishing.
                listener.attachView(view);
            }

            @Override
            public void onHideCustomView() {
                listener.onFinish();
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public InterstitialAdView(Context context, AdData data) {
        this(context);
        show(data);
    }

    /**
     * Loads the creative's url, or else its content as HTML.
     */
    void show(AdData data) {
        this.data = data;
        if (data.info.url != null) {
            webView.loadUrl(data.info.url);
        } else {
            // With a null base URL the HTML loads as plain data. String.valueOf turns null content
            // into the text "null" instead of throwing.
            webView.loadDataWithBaseURL(null, String.valueOf(data.info.content), "text/html", "UTF-8", null);
        }
    }

    void setListener(VideoAdCallback callback) {
        listener = new AdViewForwarder(this, callback);
    }

    void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
        listener.setVisible(visible);
    }

    void destroy() {
        cancelTask(this);
        webView.destroy();
    }

    /**
     * Cancels any earlier timer first, so each owner has at most one schedule running. The task
     * runs on the Timer's own thread, not on the UI thread.
     */
    static synchronized void scheduleTask(InterstitialAdView owner, final Runnable task, long delay, long period) {
        cancelTask(owner);
        owner.timer = new Timer();
        owner.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, period);
    }

    static synchronized void cancelTask(InterstitialAdView owner) {
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
    }

    @JavascriptInterface
    public String getPlacementType() {
        // Until show sets data, the page is told it is an interstitial.
        return data == null ? "interstitial" : data.placementType;
    }

    @JavascriptInterface
    public void close() {
        // Posted because JavaScript interface calls arrive on a WebView background thread, not on
        // the view's.
        post(() -> listener.notifyClosed());
    }

    @JavascriptInterface
    public void dismiss() {
        post(() -> listener.onShown());
    }

    @JavascriptInterface
    public void open(String url) {
        post(() -> listener.onClick(new AdClickInfo(url)));
    }

    @JavascriptInterface
    public void expand(String url) {
        post(() -> listener.loadUrl(url));
    }

    @JavascriptInterface
    public void track(String name) {
        post(() -> listener.onEvent(name));
    }

    @JavascriptInterface
    public void resize(int width, int height) {
        post(() -> {
            // The view stays hidden until the listener applies the new size. The params carry a
            // ShowDelayedTask for this view, with delay 0 and period 5.
            setVisibility(INVISIBLE);
            listener.resize(new ResizeParams(width, height, new ShowDelayedTask(this), 0, 5));
        });
    }
}
