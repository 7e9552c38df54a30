/*
 * A WebView with JavaScript enabled. It loads the creative's URL, or its inline HTML when there is
 * no URL. expand switches it to the full container size and to the expanded URL.
 */
package com.tormeren;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * A web banner that can expand to its expanded page.
 */
public final class ExpandableAdView extends WebView {
    final ExpandableCreative creative;
    boolean expanded;

    public ExpandableAdView(Context context, ExpandableCreative creative) {
        super(context);
        this.creative = creative;
        getSettings().setJavaScriptEnabled(true);
        if (creative.info.url != null) {
            loadUrl(creative.info.url);
        } else {
            // String.valueOf turns null content into the text "null".
            loadDataWithBaseURL(null, String.valueOf(creative.info.content), "text/html", "UTF-8", null);
        }
    }

    void expand() {
        // Set first, so the controller's touch check ignores taps from now on.
        expanded = true;
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadUrl(creative.expandedUrl);
    }
}
