/*
 * Runnable that finishes the interstitial's activity, then sends message 1 through the controller
 * held by its parent.
 */
package com.tormeren;

final class InterstitialFinishTask implements Runnable {
    final InterstitialCloseCallback parent;

    InterstitialFinishTask(final InterstitialCloseCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.finish();
        parent.controller.sendMessage(1);
    }
}
