/*
 * Holds a big-picture push ad. BigPictureParser fills in its icon URL and opt-out text. On a
 * worker thread, prepare runs the base preparation and then downloads the icon.
 * PushDeliveryListener reads the bitmap and opt-out text through package-private getters when it
 * builds the notification.
 */
package com.ap.pushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.tormeren.BitmapLoader;

public class BigPictureAd extends PushNotification {
    private static final int TYPE_ID = 11;

    private String iconUrl = null;
    Bitmap iconBitmap = null;

    String optOutText = null;

    public void setIconUrl(@NonNull String url) {
        iconUrl = url;
    }

    public void setOptOutText(@NonNull String text) {
        optOutText = text;
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<?extends BigPictureParser> getParser() {
        return BigPictureParser.class;
    }

    @Override
    @WorkerThread
    public boolean prepare(@NonNull Context context) {
        // If the base preparation fails, the method stops here: no icon is loaded and the ad is
        // reported as not ready.
        if (!super.prepare(context)) return false;

        // The parser stores an empty string when the payload has no icon. That skips the download
        // and leaves iconBitmap null.
        if (iconUrl != null && !iconUrl.isEmpty()) {
            BitmapLoader bitmapLoader = new BitmapLoader();
            iconBitmap = bitmapLoader.loadBitmap(iconUrl);
        }

        return true;
    }

    Bitmap getIconBitmap() {
        return iconBitmap;
    }

    String getOptOutText() {
        return optOutText;
    }
}
