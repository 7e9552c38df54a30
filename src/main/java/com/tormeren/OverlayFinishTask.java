/*
 * Runnable that finishes the overlay activity and sends message 1, reaching both through its
 * OverlayCallback parent.
 */
package com.tormeren;

final class OverlayFinishTask implements Runnable {
    final OverlayCallback parent;

    OverlayFinishTask(final OverlayCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.finish();
        parent.controller.sendMessage(1);
    }
}
