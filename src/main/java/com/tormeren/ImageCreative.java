package com.tormeren;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * An image banner (type 1): its image, and the page a tap opens.
 */
public final class ImageCreative extends AdData {
    transient Bitmap bitmap;

    @Override
    public int getAdTypeId() {
        return 1;
    }

    @Override
    public boolean prepare(@NonNull Context context) {
        bitmap = new BitmapLoader().loadBitmap(info.imageUrl);
        return bitmap != null;
    }
}
