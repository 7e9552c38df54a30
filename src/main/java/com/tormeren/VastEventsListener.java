/*
 * Each handler sends matching tracking through StatsManager, then reports one outcome to the
 * controller's callback. Completion gives onReady, an error gives onFailure, and click and skip
 * give onCancel.
 */
package com.tormeren;

/**
 * Sends a VAST creative's tracking events and tells its controller's callback how it ended.
 */
final class VastEventsListener {
    final VastAdController controller;

    VastEventsListener(VastAdController controller) {
        this.controller = controller;
    }

    void trackEvent(String name, int count) {
        // Sends the named list count times. A name with no list sends an empty array.
        for (int i = 0; i < count; i++) {
            StatsManager.getInstance().send(controller.adData.getEvents(name));
        }
    }

    void onVideoComplete() {
        trackEvent("complete", 1);
        controller.view.hideSkipControls();
        controller.callback.onReady();
    }

    void onVideoError() {
        controller.callback.onFailure(new AdException("Video playback failed"));
    }

    void onVideoClick() {
        // Opens the click-through before cancelling the ad.
        ClickHandler.handle(controller.context.getContext(), new AdClickInfo(controller.adData.getVideoClickThrough()));
        controller.callback.onCancel();
    }

    void onVideoSkip() {
        trackEvent("skip", 1);
        controller.callback.onCancel();
    }
}
