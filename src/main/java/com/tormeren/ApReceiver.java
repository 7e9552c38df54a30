/*
 * Passes each received broadcast, with its context, to a new PushIntentHandler. No reference to
 * the handler is kept here.
 */
package com.tormeren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ap.pushes.PushIntentHandler;

/**
 * Receives the taps on push notifications.
 */
public final class ApReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        new PushIntentHandler(context, intent);
    }
}
