/*
 * showAd registers this controller as the view's listener and adds the view to the ad context.
 * Page reports then become statistics or actions: impression events when shown, the opened link
 * plus click events on a click, raw events forwarded as they are, and onReady to the controller
 * callback on close.
 */
package com.tormeren;

/**
 * Shows a web creative centred in its container. A tap opens its page (AdListener.onError
 * carries the click), and the page's close ends the ad.
 */
public final class CenteredAdController extends AdController<CenteredAdView, AdData> implements AdListener {

    public CenteredAdController(AdContext context, CenteredAdView view, AdData adData, AdSettings settings) {
        super(context, view, adData, settings);
    }

    @Override
    public final boolean showAd() {
        context.showAdChoiceButton(0);
        view.setListener(this);
        context.addView(view);
        return true;
    }

    @Override
    public final void onShown() {
        StatsManager.getInstance().send(adData.getImpressionEvents());
    }

    @Override
    public final void onError(AdClickInfo event) {
        ClickHandler.handle(context.getContext(), event);
        StatsManager.getInstance().send(adData.getClickEvents());
    }

    @Override
    public final void onAction(StatsEvent event) {
        StatsManager.getInstance().send(event);
    }

    @Override
    public final void onClosed() {
        // Closing the page ends the ad; the callback comes from AdController.
        callback.onReady();
    }

    @Override
    public final boolean isReady() {
        // Ready unless the web view has flagged a load failure.
        return !view.webView.failed;
    }

    @Override
    public final void destroy() {
        view.destroy();
    }
}
