package com.tormeren;

import android.view.View;

/**
 * Shows the ad once the tracker's strip is laid out, grown from the tap point while animations
 * are on.
 */
final class ViewPostRunnable implements Runnable {
    final ClickTracker tracker;
    final View adView;

    ViewPostRunnable(ClickTracker tracker, View adView) {
        this.tracker = tracker;
        this.adView = adView;
    }

    @Override
    public final void run() {
        adView.setVisibility(View.VISIBLE);
        tracker.view.setAlpha(1);
        if (ViewAnimationTracker.isEnabled()) {
            tracker.animate(adView, 0, 1);
        }
    }
}
