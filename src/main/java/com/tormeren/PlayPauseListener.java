/*
 * Toggles a VAST video: a click pauses it when the underlying VideoView reports playing, and
 * resumes it otherwise.
 */
package com.tormeren;

import android.view.View;

final class PlayPauseListener implements View.OnClickListener {
    final VastVideoView adView;

    PlayPauseListener(VastVideoView adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        if (adView.videoView.isPlaying()) {
            adView.pause();
        } else {
            adView.resume();
        }
    }
}
