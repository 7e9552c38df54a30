/*
 * When the skip button is clicked, stops the video quietly, then tells the events listener, which
 * sends skip tracking and cancels.
 */
package com.tormeren;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    final VastVideoView adView;

    SkipClickListener(VastVideoView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        VastVideoView.stopPlaybackQuietly(adView);
        adView.eventsListener.onVideoSkip();
    }
}
