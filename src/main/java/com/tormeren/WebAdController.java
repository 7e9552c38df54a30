package com.tormeren;

import android.support.annotation.NonNull;

public final class WebAdController extends AdController<HtmlAdView, HtmlCreative> {
    public WebAdController(@NonNull AdContext adContext, @NonNull HtmlAdView view, @NonNull HtmlCreative creative, AdSettings settings) {
        super(adContext, view, creative, settings);
    }

    @Override
    public final boolean onShow() {
        container.showAdChoiceButton(0);
        // The listener is set before loadUrl, so WebAdListener sees events from the very first
        // page load.
        this.view.setListener(new WebAdListener(this));
        this.container.addView(this.view);
        this.view.loadUrl(this.creative.getContentUrl());
        return true;
    }

    @Override
    public final boolean isReady() {
        // Always ready, because the content is loaded only in onShow.
        return true;
    }

    @Override
    public final void release() {
        // Tears down the view on release.
        this.view.destroy();
    }
}
