package com.ap.pushes;

import com.tormeren.PreferenceInitializer;

/**
 * The time, in epoch ms, before which no push ad is requested.
 */
final class NotificationDelayStore {

    void storeDelay(long time) {
        PreferenceInitializer.preferences.edit().putLong("push_delay", time).apply();
    }

    static long readDelay() {
        return PreferenceInitializer.preferences.getLong("push_delay", 0);
    }
}
