package com.tormeren;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Holds the MraidWebView of a web creative; the listener set here hears what the page reports.
 */
public class AdView extends RelativeLayout {
    final MraidWebView webView;
    private final AdListenerHolder holder = new AdListenerHolder();

    public AdView(Context context, AdData adData) {
        super(context);
        webView = new MraidWebView(context, adData.config, adData.info, holder);
        addView(webView);
    }

    public void setListener(AdListener listener) {
        holder.listener = listener;
    }

    public final void destroy() {
        webView.destroy();
    }
}
