package com.tormeren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After a rotation, puts the icon back at the same share of the screen.
 */
final class ConfigurationChangeReceiver extends BroadcastReceiver {
    final OverlayWidget widget;

    ConfigurationChangeReceiver(OverlayWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        widget.window.update(widget.ad);
    }
}
