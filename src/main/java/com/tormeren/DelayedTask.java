package com.tormeren;

import android.view.View;

/**
 * Polls until the resized view is laid out, then shows it again.
 */
final class DelayedTask implements Runnable {
    final ShowDelayedTask parent;

    DelayedTask(ShowDelayedTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        InterstitialAdView owner = parent.owner;
        if (owner.getWidth() > 0 && !owner.isLayoutRequested()) {
            InterstitialAdView.cancelTask(owner);
            owner.post(() -> owner.setVisibility(View.VISIBLE));
        }
    }
}
