package com.tormeren;

/**
 * Counts a rich-media page's impression when it loads, and opens the pages it links to.
 */
final class WebAdListener {
    final WebAdController controller;

    WebAdListener(WebAdController controller) {
        this.controller = controller;
    }

    void onLoaded() {
        StatsManager.getInstance().send(controller.adData.getImpressionEvents());
    }

    void onClick(String url) {
        ClickHandler.handle(controller.context.getContext(), new AdClickInfo(url));
        StatsManager.getInstance().send(controller.adData.getClickEvents());
        controller.callback.onCancel();
    }
}
