/*
 * showAd wires the tap, adds the view and counts the impression straight away. isReady is always
 * true, because the bitmap is already in the view.
 */
package com.tormeren;

import android.view.View;

/**
 * Shows an image banner; a tap opens its click URL.
 */
public final class ImageAdController extends AdController<ImageAdView, ImageCreative> implements View.OnClickListener {

    public ImageAdController(AdContext context, ImageAdView view, ImageCreative adData, AdSettings settings) {
        super(context, view, adData, settings);
    }

    @Override
    public final boolean showAd() {
        context.showAdChoiceButton(0);
        view.setOnClickListener(this);
        context.addView(view);
        StatsManager.getInstance().send(adData.getImpressionEvents());
        return true;
    }

    @Override
    public final void onClick(View clicked) {
        // Every tap, repeated ones included, opens the click URL and sends click events.
        ClickHandler.handle(context.getContext(), new AdClickInfo(adData.info.clickUrl));
        StatsManager.getInstance().send(adData.getClickEvents());
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void destroy() {
        // Clears the view's drawable so the view no longer holds the bitmap.
        view.setImageDrawable(null);
    }
}
