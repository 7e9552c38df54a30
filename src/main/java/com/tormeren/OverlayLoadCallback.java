package com.tormeren;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ends the image overlay: it leaves the activity when it is done, left or failed, and the host's
 * listener is told.
 */
final class OverlayLoadCallback implements AdCallback {
    final ImageOverlayController overlay;

    OverlayLoadCallback(ImageOverlayController overlay) {
        this.overlay = overlay;
    }

    private void remove() {
        View layout = (View) overlay.clickTracker.view.getParent();
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    @Override
    public final void onReady() {
        onCancel();
    }

    @Override
    public final void onFailure(Exception e) {
        remove();
        if (overlay.listener != null) {
            overlay.listener.onFailed(e.getMessage());
        }
    }

    @Override
    public final void onCancel() {
        remove();
        if (overlay.listener != null) {
            overlay.listener.onClosed();
        }
    }
}
