package com.tormeren;

import android.content.Context;

final class ServiceInitializer {
    /**
     * Starts sending the statistics events that an earlier run left stored.
     */
    static void init(Context context) {
        new SendNextRunnable((StatsManager) StatsManager.getInstance()).run();
    }
}
