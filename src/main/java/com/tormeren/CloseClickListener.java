package com.tormeren;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final WebAdActivityController controller;
    final Activity activity;

    CloseClickListener(WebAdActivityController that, Activity activity) {
        this.controller = that;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With a listener, the ad is finished first and CloseRunnable closes the activity
        // afterwards. Without one, the activity closes at once.
        if(controller.listener != null) {
            controller.listener.track(controller.ad, new CloseRunnable(this));
        } else {
            activity.finish();
        }
    }

}
