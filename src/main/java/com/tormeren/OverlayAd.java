package com.tormeren;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * A native overlay (type 9): its image at its size, or over the whole page.
 */
public final class OverlayAd extends AdData {
    private boolean fullPage;
    /** The image as PNG bytes, which survive the serialization that hands the ad to ApActivity. */
    byte[] image;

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
        Bitmap bitmap = new BitmapLoader().loadBitmap(info.imageUrl);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        image = png.toByteArray();
        return true;
    }

    boolean isFullPage() {
        return fullPage;
    }
}
