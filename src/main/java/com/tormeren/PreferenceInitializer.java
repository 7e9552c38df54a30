/*
 * Opens the private "ap_sdk" preferences into a public static field, which stays null until init
 * runs.
 */
package com.tormeren;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceInitializer {
    public static SharedPreferences preferences;

    static void init(Context context) {
        preferences = context.getSharedPreferences("ap_sdk", Context.MODE_PRIVATE);
    }
}
