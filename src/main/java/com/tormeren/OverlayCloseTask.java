/*
 * Runnable created in OverlayActivityController.onStop and handed to the click tracker with the ad
 * view. It finishes the given activity, then sends message 1 through the controller.
 */
package com.tormeren;

import android.app.Activity;

final class OverlayCloseTask implements Runnable {
    final OverlayActivityController controller;
    final Activity activity;

    OverlayCloseTask(final OverlayActivityController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
        controller.sendMessage(1);
    }
}
