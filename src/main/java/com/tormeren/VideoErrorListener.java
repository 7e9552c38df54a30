package com.tormeren;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VastVideoView adView;

    VideoErrorListener(final VastVideoView adView) {
        this.adView = adView;
    }

    /**
     * Reports the failure to the events listener, and the error as handled, so the player skips
     * the completion callback.
     */
    @Override
    public final boolean onError(final MediaPlayer player, final int what, final int extra) {
        adView.eventsListener.onVideoError();
        return true;
    }
}
