/*
 * Shows an AdWidget for an overlay ad: it shows the AdChoices button with value 1, sets a
 * NativeAdListener bound to this controller, and adds the widget to the context. isReady always
 * returns true, and destroy destroys the widget.
 */
package com.tormeren;

import android.support.annotation.NonNull;

public final class NativeBannerController extends AdController<AdWidget, OverlayAd> {

    public NativeBannerController(@NonNull AdContext context, @NonNull AdWidget view,
                                  @NonNull OverlayAd adData, AdSettings settings) {
        super(context, view, adData, settings);
    }

    @Override
    public final boolean showAd() {
        context.showAdChoiceButton(1);
        view.setListener(new NativeAdListener(this));
        context.addView(view);
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void destroy() {
        view.destroy();
    }
}
