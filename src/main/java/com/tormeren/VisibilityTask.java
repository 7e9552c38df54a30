package com.tormeren;

/**
 * Polls until the view is on screen, then reports the impression once.
 */
final class VisibilityTask implements Runnable {
    final AdViewForwarder forwarder;

    VisibilityTask(AdViewForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final void run() {
        if (forwarder.owner.isShown()) {
            InterstitialAdView.cancelTask(forwarder.owner);
            forwarder.owner.post(forwarder::onReady);
        }
    }
}
