package com.tormeren;

import android.view.WindowManager;

/**
 * An image creative opened from the widget over the activity, in place of a full-screen ad.
 */
final class ImageOverlayController {
    final ImageCreative ad;
    final AdTracker clickInfo;
    IAirPushAdListener listener;
    WindowManager windowManager;
    ClickTracker clickTracker;
    MultiTypeAdLoader loader;

    ImageOverlayController(ImageCreative ad, AdTracker clickInfo) {
        this.ad = ad;
        this.clickInfo = clickInfo;
    }
}
