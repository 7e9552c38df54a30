/*
 * Shows the creative's downloaded bitmap, scaled to fit inside the view with its aspect ratio
 * kept.
 */
package com.tormeren;

import android.content.Context;
import android.widget.ImageView;

public final class ImageAdView extends ImageView {
    public ImageAdView(Context context, ImageCreative creative) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setImageBitmap(creative.bitmap);
    }
}
