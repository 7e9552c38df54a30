package com.tormeren;

import android.app.Activity;

final class ShowCallback implements AdCallback {
    final WebAdActivityController controller;
    final Activity activity;

    ShowCallback(WebAdActivityController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        // Same pattern as closing: with a click tracker, ShowFinishRunnable finishes the activity
        // after track. Without one, it finishes right here.
        if(controller.clickTracker != null) {
            controller.clickTracker.track(controller.view, new ShowFinishRunnable(this));
        } else {
            activity.finish();
            controller.sendMessage(1);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // The error is logged before the controller is told.
        ErrorLogger.log(e);
        controller.sendMessage(2);
    }

    @Override
    public final void onCancel() {
        controller.sendMessage(0);
    }
}
