/*
 * Ends the interstitial activity for its controller. Ready finishes the activity and sends message
 * 1, failure finishes it, sends 2 and prints the exception, and cancel finishes it and sends 0.
 */
package com.tormeren;

import android.app.Activity;

final class InterstitialCloseCallback implements AdCallback {
    final InterstitialActivityController controller;
    final Activity activity;

    InterstitialCloseCallback(final InterstitialActivityController controller,
                              final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        // With a click tracker, finishing and message 1 go through an InterstitialFinishTask
        // handed to the tracker with the ad view.
        if (controller.clickTracker != null) {
            controller.clickTracker.track(controller.view, new InterstitialFinishTask(this));
        } else {
            activity.finish();
            controller.sendMessage(1);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        activity.finish();
        controller.sendMessage(2);
        e.printStackTrace();
    }

    @Override
    public final void onCancel() {
        activity.finish();
        controller.sendMessage(0);
    }
}
