package com.tormeren;

import android.content.Context;

public final class IconUtils {

    /**
     * The host app's icon, or 0 when it has none.
     */
    public static int getSmallIcon(Context context) {
        return context.getApplicationInfo().icon;
    }
}
