/*
 * Shows a rich-media creative by adding its view to the ad context and loading the creative's
 * content URL.
 */
package com.tormeren;

import android.support.annotation.NonNull;

public final class WebAdController extends AdController<RichMediaView, RichMediaCreative> {
    public WebAdController(@NonNull AdContext adContext, @NonNull RichMediaView view, @NonNull RichMediaCreative creative, AdSettings settings) {
        super(adContext, view, creative, settings);
    }

    @Override
    public final boolean showAd() {
        context.showAdChoiceButton(0);
        // The listener is set before loadUrl so that events raised while the page loads reach
        // WebAdListener.
        this.view.setListener(new WebAdListener(this));
        this.context.addView(this.view);
        this.view.loadUrl(this.adData.getContentUrl());
        return true;
    }

    @Override
    public final boolean isReady() {
        // Reports ready unconditionally.
        return true;
    }

    @Override
    public final void destroy() {
        this.view.destroy();
    }
}
