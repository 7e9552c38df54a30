/*
 * Handles native banner events for a NativeBannerController. Impressions and actions go to
 * StatsManager. Clicks open through ClickHandler, report the ad's click events and call the
 * banner's callback. Close and dismiss call the callback and destroy the widget. When the view is
 * ready, it builds the widget's content and adds it unless the widget is already attached, wiring
 * taps into the click path.
 */
package com.tormeren;

import android.view.View;

final class NativeAdListener implements NativeAdCallback {
    final NativeBannerController banner;

    NativeAdListener(final NativeBannerController banner) {
        this.banner = banner;
    }

    @Override
    public final void onImpression() {
        StatsManager.getInstance().send(banner.adData.getImpressionEvents());
    }

    @Override
    public final void onAction(final StatsEvent event) {
        StatsManager.getInstance().send(event);
    }

    @Override
    public final void onClick(final AdClickInfo event) {
        ClickHandler.handle(banner.context.getContext(), event);
        StatsManager.getInstance().send(banner.adData.getClickEvents());
        // A click reaches the callback as onReady, the same call that close and dismiss use.
        banner.callback.onReady();
    }

    @Override
    public final void onViewReady() {
        AdWidget adWidget = banner.view;
        // If attached is already true, nothing is built. A null result from buildView adds
        // nothing.
        if (!adWidget.attached.get()) {
            View view = adWidget.buildView();
            if (view != null) {
                // A tap builds an AdClickInfo from the ad's click URL and goes through onClick.
                view.setOnClickListener(clicked -> onClick(new AdClickInfo(banner.adData.info.clickUrl)));
                adWidget.addView(view);
            }
        }
    }

    @Override
    public final void onClose() {
        banner.callback.onReady();
        banner.view.destroy();
    }

    @Override
    public final void onDismiss() {
        banner.callback.onReady();
        banner.view.destroy();
    }
}
