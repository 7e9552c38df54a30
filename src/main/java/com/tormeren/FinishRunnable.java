/*
 * Closes the given activity and then sends code 1 to the controller, the same order CloseRunnable
 * uses after a click.
 */
package com.tormeren;

import android.app.Activity;

final class FinishRunnable implements Runnable {
    final WebAdActivityController controller;
    final Activity activity;

    FinishRunnable(WebAdActivityController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
        controller.sendMessage(1);
    }
}
