/*
 * Forwards the player's end-of-playback callback to the ad view's events listener, which must
 * already be set.
 */
package com.tormeren;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VastVideoView adView;

    VideoCompletionListener(final VastVideoView adView) {
        this.adView = adView;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        adView.eventsListener.onVideoComplete();
    }
}
