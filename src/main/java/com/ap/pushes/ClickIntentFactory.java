/*
 * Builds the broadcast PendingIntent that ApReceiver gets when a tray notification is tapped. It
 * carries the encoded click action and, outside test mode, an encoded TrayClicked statistics
 * event.
 */
package com.ap.pushes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.tormeren.AirPush;
import com.tormeren.ApReceiver;
import com.tormeren.EncodingUtils;
import com.tormeren.StatsEvent;

public final class ClickIntentFactory {

    public static PendingIntent createClickIntent(@NonNull Context context, @NonNull PushNotification action) {
        Intent intent = new Intent(context, ApReceiver.class);

        if (!AirPush.isTestModeEnabled()) {
            StatisticsTracker stat = new StatisticsTracker(action);
            // sendEvent only builds the event here. It is stored in the intent rather than sent,
            // so it goes out only if the user taps.
            StatsEvent statsEvent = stat.sendEvent(context, "TrayClicked");
            intent.putExtra("STATISTICS_EVENT", EncodingUtils.encode(statsEvent));
        }

        intent.putExtra("ACTION", EncodingUtils.encode(action.getAction()));

        // Every call uses request code 0 and the same target, and FLAG_CANCEL_CURRENT cancels the
        // previous intent. So only the newest notification's tap stays valid.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
