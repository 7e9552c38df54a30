/*
 * Gates push ad requests on the stored next-allowed time. requestAd starts a load only once that
 * time has passed. Otherwise it posts a retry 60 seconds later on the main thread, and the
 * listener it hands to the loader stores new times and queues further retries.
 */
package com.ap.pushes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Push messages scheduler.
 * The class requests push ads respecting the stored delay. If time has not come then ask again after 60 seconds.
 */

public final class PushScheduler {
    /**
     * Static, so retries from every scheduler go to the one main-looper handler.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Context context;
    protected PushAdManager adManager;
    protected NotificationDelayStore throttle;

    public PushScheduler(@NonNull Context context, @NonNull PushAdManager adManager) {
        this.context = context.getApplicationContext();
        this.adManager = adManager;
        throttle = new NotificationDelayStore();
    }

    public final void requestAd() {
        // The time compared here is the one PushDeliveryListener writes through throttle after
        // each load.
        if (NotificationDelayStore.readDelay() > System.currentTimeMillis()) {
            Log.w("AP-SDK-X", "Request time has not come");
            scheduleRetry();
            return;
        }

        // A new listener for each load ties its callbacks to this scheduler's store and retry
        // timer.
        adManager.load(new PushDeliveryListener(this));
    }

    protected final void scheduleRetry() {
        Runnable delegate = new RetryRunnable(this);
        // 60 * 1000 = 60000 ms. Posted retries are never removed here, so every call adds another
        // pending retry.
        mainHandler.postDelayed(delegate, 60 * 1000);
    }
}
