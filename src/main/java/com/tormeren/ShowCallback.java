package com.tormeren;

import android.app.Activity;

final class ShowCallback implements AdCallback {
    final WebAdActivityController controller;
    final Activity activity;

    ShowCallback(WebAdActivityController that, Activity activity) {
        this.controller = that;
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Same pattern as closing: with a listener, ShowFinishRunnable finishes the activity after
        // finishAd. Without one, it finishes right here.
        if(controller.listener != null) {
            controller.listener.finishAd(controller.ad, new ShowFinishRunnable(this));
        } else {
            activity.finish();
            WebAdActivityController.access$1000(controller);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // The error is logged before the controller is told.
        ErrorLogger.log(e);
        WebAdActivityController.access$1200(controller);
    }

    @Override
    public final void onSkip() {
        WebAdActivityController.access$1100(controller);
    }
}
