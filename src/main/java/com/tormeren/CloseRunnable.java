/*
 * Runs after the click tracker finishes: closes the activity, then sends code 1 to the controller.
 */
package com.tormeren;

final class CloseRunnable implements Runnable {
    final CloseClickListener clickListener;

    CloseRunnable(CloseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        clickListener.activity.finish();
        clickListener.controller.sendMessage(1);
    }
}
