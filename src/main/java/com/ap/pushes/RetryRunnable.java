/*
 * Asks the given PushScheduler for a new ad each time it runs, on whichever thread runs it.
 */
package com.ap.pushes;

final class RetryRunnable implements Runnable {
    final PushScheduler scheduler;

    RetryRunnable(PushScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        scheduler.requestAd();
    }
}
