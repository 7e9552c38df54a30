/*
 * Adapts ad view events onto a VideoAdCallback, passing each one to a delegate method. It also
 * drives a periodic task on the owning InterstitialAdView through that class's static scheduleTask
 * and cancelTask helpers. A resize forwards the new layout and schedules the task carried in the
 * params. A visibility change starts or cancels a VisibilityTask bound to this forwarder.
 */
package com.tormeren;

import android.view.View;

final class AdViewForwarder implements AdViewListener {
    final InterstitialAdView owner;
    final VideoAdCallback delegate;

    AdViewForwarder(final InterstitialAdView owner, final VideoAdCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void notifyClosed() {
        delegate.onComplete();
    }

    @Override
    public final void attachView(final View view) {
        delegate.onViewAdded(view);
    }

    @Override
    public final void resize(final ResizeParams params) {
        delegate.onLayoutChanged(params);
        // The params carry both the task and its delay and period, so each resize also hands the
        // owner a task to schedule.
        InterstitialAdView.scheduleTask(owner, params.task, params.delay,
                params.period);
    }

    @Override
    public final void onClick(final AdClickInfo info) {
        delegate.onClick(info);
    }

    @Override
    public final void loadUrl(final String url) {
        delegate.onLoadUrl(url);
    }

    @Override
    public final void setVisible(final boolean visible) {
        if (visible) {
            // Showing schedules a VisibilityTask with delay and period both 5. The units are
            // whatever scheduleTask uses. Hiding cancels the owner's task instead.
            InterstitialAdView.scheduleTask(owner, new VisibilityTask(this), 5, 5);
        } else {
            InterstitialAdView.cancelTask(owner);
        }
    }

    @Override
    public final void onShown() {
        delegate.onDismiss();
    }

    @Override
    public final void onEvent(String name) {
        delegate.onTrack(name);
    }

    @Override
    public final void onFinish() {
        delegate.onStop();
    }

    @Override
    public final void onReady() {
        delegate.onImpression();
    }
}
