/*
 * Shows a VAST view. showAd wires a new events listener, adds the view, and sends the impression
 * events and one "start" event. isReady always answers true.
 */
package com.tormeren;

public final class VastAdController extends AdController<VastBaseView, VastVideoConfig> {

    public VastAdController(AdContext context, VastBaseView view, VastVideoConfig adData, AdSettings settings) {
        super(context, view, adData, settings);
    }

    @Override
    public final boolean showAd() {
        VastEventsListener listener = new VastEventsListener(this);
        // A VastVideoView gets its own setter. Any other view, such as VastImageView, gets the
        // base listener field.
        if (view instanceof VastVideoView) {
            ((VastVideoView) view).setVastEventsListener(listener);
        } else {
            view.setVastBaseEventsListener(listener);
        }
        context.addView(view);
        StatsManager.getInstance().send(adData.getImpressionEvents());
        listener.trackEvent("start", 1);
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
