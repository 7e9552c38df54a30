/*
 * Turns a finger press on the ad's video player into an ad click. When the config has a non-empty
 * click-through URL, it records a "click" tracking event and then notifies the events listener.
 */
package com.tormeren;

import android.view.MotionEvent;
import android.view.View;

final class VideoTouchListener implements View.OnTouchListener {

    final VastVideoView adView;
    final VastVideoConfig config;

    VideoTouchListener(final VastVideoView adView, final VastVideoConfig config) {
        this.adView = adView;
        this.config = config;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Presses on the player are consumed even without a URL; other actions and other views
        // return false so they pass through.
        if (view == adView.videoView && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final String videoClickThroughUrl = config.getVideoClickThrough();
            if ((videoClickThroughUrl != null) && !videoClickThroughUrl.isEmpty()) {
                adView.eventsListener.trackEvent("click", 1);
                adView.eventsListener.onVideoClick();
            }
            return true;
        } else {
            return false;
        }
    }
}
