/*
 * Shows an OverlayAd's image and passes each user action to the NativeAdCallback given by
 * setListener. Every handler calls that callback directly, so it must be set before the widget is
 * attached or tapped. The attached flag makes the close mark and the impression happen once until
 * destroy clears the children and resets the flag.
 */
package com.tormeren;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The native overlay: once attached it asks for its ad view, counts the impression, and offers a
 * close mark; a tap beside the ad dismisses it.
 */
public final class AdWidget extends FrameLayout {
    final OverlayAd ad;
    /**
     * getAndSet checks and sets the flag in one atomic step, so the first-attach work cannot run
     * twice.
     */
    final AtomicBoolean attached = new AtomicBoolean(false);
    private NativeAdCallback listener;

    public AdWidget(Context context, OverlayAd ad) {
        super(context);
        this.ad = ad;
        // Taps on the frame itself are dismissals; the close mark has its own listener.
        setOnClickListener(view -> listener.onDismiss());
    }

    void setListener(NativeAdCallback listener) {
        this.listener = listener;
    }

    View buildView() {
        ImageView image = new ImageView(getContext());
        // decodeByteArray returns null for bytes it cannot decode, and the image then stays empty.
        image.setImageBitmap(BitmapFactory.decodeByteArray(ad.image, 0, ad.image.length));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, unlike the guarded block below.
        listener.onViewReady();
        if (!attached.getAndSet(true)) {
            TextView close = new TextView(getContext());
            close.setText("\u00D7");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.DKGRAY);
            close.setGravity(Gravity.CENTER);
            // 24 dp, for example 72 px at density 3.
            int size = (int) DisplayUtils.dpToPx(getContext(), 24);
            addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
            close.setOnClickListener(view -> listener.onClose());
            listener.onImpression();
        }
    }

    void destroy() {
        removeAllViews();
        attached.set(false);
    }
}
