package com.tormeren;

import android.content.Context;

final class CoreInitializer {
    /**
     * Reads the user agent on the main thread, so that request threads find it kept.
     */
    static void init(Context context) {
        NetworkUtils.getUserAgent(context);
    }
}
