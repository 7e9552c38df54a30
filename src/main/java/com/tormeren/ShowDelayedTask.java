/*
 * Runnable that, when run, schedules a DelayedTask on the owner view with delay and period both 5.
 */
package com.tormeren;

final class ShowDelayedTask implements Runnable {
    final InterstitialAdView owner;

    ShowDelayedTask(final InterstitialAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InterstitialAdView.scheduleTask(owner, new DelayedTask(this), 5, 5);
    }
}
