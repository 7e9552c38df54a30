package com.tormeren;

import android.view.View;

/**
 * Shows the view when its page is shown and hides it when the page closes, then tells the
 * controller's listener.
 */
final class CenteredAdListener implements AdListener {
    final CenteredAdView view;
    final AdListener listener;

    CenteredAdListener(CenteredAdView view, AdListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onClosed() {
        view.setVisibility(View.GONE);
        listener.onClosed();
    }

    @Override
    public final void onShown() {
        view.setVisibility(View.VISIBLE);
        listener.onShown();
    }

    @Override
    public final void onError(AdClickInfo event) {
        listener.onError(event);
    }

    @Override
    public final void onAction(StatsEvent event) {
        listener.onAction(event);
    }
}
