/*
 * Starts push-style ads once per process: when the notification layout check passes, it builds a
 * PushAdManager and a PushScheduler and asks the scheduler for an ad.
 */
package com.tormeren;

import android.content.Context;
import android.util.Log;

import com.ap.pushes.PushAdManager;
import com.ap.pushes.PushScheduler;

import java.util.concurrent.atomic.AtomicBoolean;

public class ApNotification {
    protected static AtomicBoolean started = new AtomicBoolean(false);

    public static void start(Context context) {
        if (!started.get()) {
            if (new IntegrityChecker(context).hasNotificationLayout()) {
                // The flag is set only after a passed check, so a call made after a missing-layout
                // warning tries again.
                started.set(true);
                PushAdManager manager = new PushAdManager(context);
                PushScheduler scheduler = new PushScheduler(context, manager);
                scheduler.requestAd();
            } else {
                Log.w("AP-SDK-X", "Notifications layout \"ap_notification.xml\" not found in layout folder. Some notifications can't be showed");
            }
        } else {
            Log.w("AP-SDK-X", "ApNotification already started");
        }
    }
}
