package com.tormeren;

import android.content.Context;

public final class DisplayUtils {

    /**
     * The host app's "ap_notification" layout, or 0 when it has none.
     */
    public static int getBannerLayoutId(Context context) {
        return context.getResources().getIdentifier("ap_notification", "layout", context.getPackageName());
    }
}
