/*
 * Shows a static image as a timed VAST ad. A WebView draws the image, and time shown is counted on
 * the uptime clock between resume and pause. The base class's loop calls updateProgress, which
 * counts down, opens the skip button at the offset and reports completion once. A touch, when
 * there is a click-through, tracks a click and leaves the ad.
 */
package com.tormeren;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * A static VAST creative: its image shown for the ad's duration, with the same controls as a video.
 */
public final class VastImageView extends VastBaseView implements View.OnTouchListener {
    private final VastVideoConfig config;
    /**
     * Time shown before the last pause, in milliseconds.
     */
    private long shownMs;
    /**
     * Uptime at the last resume; 0 while paused.
     */
    private long resumedAt;
    private boolean completed;

    public VastImageView(Context context, VastVideoConfig config) {
        super(context, config);
        this.config = config;
        durationMs = config.getDuration();
        webView = new WebView(context);
        webView.loadDataWithBaseURL(null, "<html><body style='margin:0'><img style='width:100%' src='"
                + TextUtils.htmlEncode(String.valueOf(config.info.imageUrl)) + "'/></body></html>", "text/html", "UTF-8", null);
        webView.setOnTouchListener(this);
        addView(webView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (skipButton != null) {
            skipButton.setOnClickListener(view -> baseEventsListener.onVideoSkip());
        }
        initControls();
        // Starts the clock during construction, before the view is attached.
        resume();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && config.getVideoClickThrough() != null) {
            baseEventsListener.trackEvent("click", 1);
            baseEventsListener.onVideoClick();
        }
        // Consumes every touch, so the WebView never scrolls or follows taps.
        return true;
    }

    private long position() {
        // Example: 3000 ms shown before a pause, then resumed 1500 ms ago, gives 4500.
        return shownMs + (resumedAt == 0 ? 0 : SystemClock.uptimeMillis() - resumedAt);
    }

    @Override
    public final void resume() {
        resumedAt = SystemClock.uptimeMillis();
    }

    @Override
    public final void pause() {
        shownMs = position();
        resumedAt = 0;
    }

    @Override
    public final void updateProgress() {
        long position = position();
        if (position >= durationMs) {
            // completed stops repeat reports, since the loop keeps running. With no listener yet,
            // completion waits for a later tick.
            if (!completed && baseEventsListener != null) {
                completed = true;
                baseEventsListener.onVideoComplete();
            }
            return;
        }
        // Seconds round down: 4500 ms left shows "0:04".
        progressTextView.setText(TimeFormatter.format((durationMs - position) / 1000));
        if (skipButton != null) {
            // Example: with offset 5000 and position 1200, the button reads "Skip in 3s", since
            // 3800 / 1000 is 3.
            boolean open = position >= config.getSkipableOffset();
            skipButton.setEnabled(open);
            skipButton.setClickable(open);
            skipButton.setText(open ? "Skip Ad " : "Skip in " + (config.getSkipableOffset() - position) / 1000 + "s");
        }
    }

    @Override
    protected final RelativeLayout.LayoutParams getProgressTextViewParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.leftMargin = (int) (5.0f * density);
        return params;
    }

    @Override
    public final int getRemainVideoTime() {
        return (int) ((durationMs - position()) / 1000);
    }

    @Override
    public final int getVideoDuration() {
        return (int) durationMs;
    }
}
