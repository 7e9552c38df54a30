package com.tormeren;

import android.content.Context;

final class WidgetInitializer {
    /**
     * The widget's icon: the host app's "ap_widget" drawable, which may replace the SDK's own.
     */
    static int iconId;

    static void init(Context context) {
        iconId = context.getResources().getIdentifier("ap_widget", "drawable", context.getPackageName());
    }
}
