/*
 * Puts an InterstitialAdView into the ad context at full size. It tags the ad data with the
 * interstitial placement and routes view events to a VideoAdListener. isReady always returns true,
 * and destroy destroys the view.
 */
package com.tormeren;

import android.widget.RelativeLayout;

public final class InterstitialController extends AdController<InterstitialAdView, AdData> {

    public InterstitialController(AdContext context, InterstitialAdView view,
                                  AdData adData, AdSettings settings) {
        super(context, view, adData, settings);
    }

    @Override
    public final boolean showAd() {
        // This controller passes 0 here; NativeBannerController passes 1.
        context.showAdChoiceButton(0);
        adData.setPlacementType("interstitial");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setListener(new VideoAdListener(this));
        view.setVisible(true);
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
