/*
 * Handles the overlay ad's end states for OverlayActivityController. On ready it finishes the
 * activity and sends 1, through an OverlayFinishTask given to the click tracker when one exists.
 * Failure sends 2 and logs the exception, and cancel sends 0.
 */
package com.tormeren;

import android.app.Activity;

final class OverlayCallback implements AdCallback {
    final OverlayActivityController controller;
    final Activity activity;

    OverlayCallback(final OverlayActivityController controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        if (controller.clickTracker != null) {
            controller.clickTracker.track(controller.view, new OverlayFinishTask(this));
        } else {
            activity.finish();
            controller.sendMessage(1);
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        controller.sendMessage(2);
        ErrorLogger.log(ex);
    }

    @Override
    public final void onCancel() {
        controller.sendMessage(0);
    }
}
