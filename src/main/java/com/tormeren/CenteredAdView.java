/*
 * Banner view sized from the ad's width and height times a display scale and centred horizontally
 * in a RelativeLayout parent. Its listener is wrapped in a CenteredAdListener.
 */
package com.tormeren;

import android.content.Context;
import android.widget.RelativeLayout;

public final class CenteredAdView extends AdView {

    public CenteredAdView(final Context context, final AdData adData) {
        super(context, adData);

        final float scale = DisplayUtils.getScale(getContext(), 1);
        // For example, a 320x50 ad at scale 2 becomes 640x100 pixels. The int casts drop any
        // fraction.
        final int width = (int) (adData.getWidth() * scale);
        final int height = (int) (adData.getHeight() * scale);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setLayoutParams(params);
    }

    public final void setListener(final AdListener listener) {
        super.setListener(new CenteredAdListener(this, listener));
    }
}
