/*
 * Opens an ad click's URL in whatever app on the device handles it.
 */
package com.tormeren;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ClickHandler {

    public static void handle(Context context, AdClickInfo info) {
        // tel: links open the dialer with the number filled in but do not place the call; every
        // other URL goes to ACTION_VIEW.
        String action = info.url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW;
        Intent intent = new Intent(action, Uri.parse(info.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }
}
