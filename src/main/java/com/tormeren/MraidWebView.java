/*
 * WebView that shows one ad from AdInfo, choosing its source by AdConfig, with JavaScript on and a
 * bridge object exposed to page scripts. The constructor tries sources in order: the ad URL when
 * urlMode is 1, the content as a URL when renderType is 0, the content as inline HTML when
 * renderType is 1, then a generated image-link page. If none applies, it sets failed and throws.
 * The listener holder is package-visible so the bridge's tasks can report clicks, errors and
 * closes through it. Each touch-down marks the view as clicked.
 */
package com.tormeren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class MraidWebView extends WebView {
    AdInfo adInfo;
    AdConfig adConfig;
    AdListenerHolder listener;
    /**
     * Field initializers run before the constructor body, so the bridge is built before listener,
     * adInfo and adConfig are assigned.
     */
    private Object jsBridge = new MraidJsBridge(this);
    boolean failed = false;
    /**
     * Set true on a touch-down; this class never resets it.
     */
    boolean clicked;

    @SuppressLint("SetJavaScriptEnabled")
    public MraidWebView(final Context context, final AdConfig config, final AdInfo adInfo, AdListenerHolder listener) {
        super(context);
        this.listener = listener;
        this.adInfo = adInfo;
        this.adConfig = config;

        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Page scripts reach the bridge object under the name mraid.
        addJavascriptInterface(jsBridge, "mraid");
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // With no cache, each load goes to the network, including the reload in loadNext.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);

        // These two setters exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        webSettings.setPluginState(WebSettings.PluginState.ON);
        setWebViewClient(new MraidWebViewClient(this));
        // urlMode 1 wins only when the URL is non-empty. For example, urlMode 1 with an empty URL,
        // renderType 1 and non-empty content falls through to the inline HTML branch.
        if (adConfig.urlMode == 1 && (adInfo.url != null) && (!adInfo.url.isEmpty())) {
            loadUrl(adInfo.url);
        } else if ((adConfig.renderType == 0) && (adInfo.content != null) && (!adInfo.content.isEmpty())) {
            loadUrl(adInfo.content);
        } else if ((adConfig.renderType == 1) && (adInfo.content != null) && (!adInfo.content.isEmpty())) {
            // A null base URL loads the markup as an about:blank page.
            loadDataWithBaseURL(null, adInfo.content, "text/html", "utf-8", null);
        } else if((adInfo.imageUrl != null) && (!adInfo.imageUrl.isEmpty()) &&
                (adInfo.clickUrl != null) && (!adInfo.clickUrl.isEmpty())){
            // Values are HTML-escaped, so quotes in the URLs or alt text cannot end the
            // single-quoted attributes early.
            String anchorOpen = "<a href='" + TextUtils.htmlEncode(adInfo.clickUrl) + "'>";
            String imgTag = "<img src='" + TextUtils.htmlEncode(adInfo.imageUrl) + "' alt='"
                    + TextUtils.htmlEncode(String.valueOf(adInfo.altText)) + "'/> </a>";
            final String html = "<html><head><style>* {margin:0;padding:0;}</style></head><body>" +
                    anchorOpen + imgTag + "</body></html>";
            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }else{
            // Reached when no branch has usable fields, for example urlMode 0, renderType 2 and no
            // image URL. The flag is set before the exception leaves the constructor.
            failed =  true;
            throw new NullPointerException("Requires details for Content bar are not present in response.");
        }
    }

    /**
     * Loads the page again, which brings the ad server's next ad.
     */
    final void loadNext() {
        reload();
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        // Only ACTION_DOWN sets clicked. Every event, down or not, still goes through the
        // WebView's normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clicked = true;
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
