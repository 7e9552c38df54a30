package com.tormeren;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WebAdActivityController controller;
    final Activity activity;

    CloseClickListener(WebAdActivityController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With a click tracker, the ad is finished first and CloseRunnable closes the activity
        // afterwards. Without one, the activity closes at once.
        if(controller.clickTracker != null) {
            controller.clickTracker.track(controller.view, new CloseRunnable(this));
        } else {
            activity.finish();
        }
    }

}
