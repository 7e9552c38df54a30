/*
 * Handles the broadcast from a tapped push. It reads the click action and the stored statistics
 * event from the intent, runs the click and then sends the event, skipping whichever one is
 * absent.
 */
package com.ap.pushes;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.tormeren.AdClickInfo;
import com.tormeren.ClickHandler;
import com.tormeren.StatsEvent;
import com.tormeren.StatsManager;

public final class PushIntentHandler {

    public PushIntentHandler(@NonNull Context context, Intent intent) {
        AdClickInfo action = PushIntentReader.readAction(intent);
        if (action != null)
            ClickHandler.handle(context, action);
        StatsEvent statsEvent = PushIntentReader.readStatisticsEvent(intent);
        if (statsEvent != null)
            StatsManager.getInstance().send(statsEvent);
    }
}
