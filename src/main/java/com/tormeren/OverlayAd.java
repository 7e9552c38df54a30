package com.tormeren;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A native overlay (type 9): its image at its size, or over the whole page.
 */
public final class OverlayAd extends AdData {
    private boolean fullPage;
    transient Bitmap bitmap;

    @Override
    public int getAdTypeId() {
        return 9;
    }

    @Override
    void read(@NonNull JSONObject json) {
        super.read(json);
        fullPage = json.optBoolean("fullpage");
    }

    @Override
    public boolean prepare(@NonNull Context context) {
        bitmap = new BitmapLoader().loadBitmap(info.imageUrl);
        return bitmap != null;
    }

    boolean isFullPage() {
        return fullPage;
    }
}
