/*
 * A subclass builds its creative first, then calls initControls. initControls adds a dimmed strip
 * along the bottom, the progress text and the skip button if there is one, then starts the
 * repeating run loop. Each run calls the subclass's updateProgress and schedules itself again;
 * destroy removes the pending run and every child view. The events listener is set after
 * construction, so subclass code that reads it allows for null.
 */
package com.tormeren;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * What every VAST view shows over its creative: the remaining time, a bar under it and, when the
 * ad is skippable, a skip button that opens at the skip offset. The progress is updated every
 * 250 ms while the view is attached.
 */
public abstract class VastBaseView extends RelativeLayout implements Runnable {
    final float density;
    final int buttonSize;
    long durationMs;
    Button skipButton;
    View overlayView;
    WebView webView;
    TextView progressTextView;
    VastEventsListener baseEventsListener;

    VastBaseView(Context context, VastVideoConfig config) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        // 32 dp in pixels, for example 64 at density 2.0. This is the height of the bottom strip.
        buttonSize = (int) (32 * density);
        setBackgroundColor(Color.BLACK);
        if (config.isSkipable()) {
            skipButton = new Button(context);
            // Starts disabled and not clickable; the subclass's progress update enables it once
            // the skip offset is reached.
            skipButton.setEnabled(false);
            skipButton.setClickable(false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            skipButton.setLayoutParams(params);
        }
    }

    final void initControls() {
        overlayView = new View(getContext());
        // Black at alpha 0x88, about half transparent.
        overlayView.setBackgroundColor(0x88000000);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonSize);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(overlayView, params);
        progressTextView = new TextView(getContext());
        progressTextView.setTextColor(Color.WHITE);
        addView(progressTextView, getProgressTextViewParams());
        if (skipButton != null) {
            // Added last, so it sits above the strip and the text.
            addView(skipButton);
        }
        // Posted, not called, so the first update runs after the current work. A subclass
        // constructor that calls resume after initControls still finishes first.
        post(this);
    }

    @Override
    public final void run() {
        updateProgress();
        // Schedules itself again every time; the loop goes on until destroy removes it.
        postDelayed(this, 250);
    }

    public abstract void resume();

    public abstract void pause();

    public abstract void updateProgress();

    protected abstract RelativeLayout.LayoutParams getProgressTextViewParams();

    public abstract int getRemainVideoTime();

    public abstract int getVideoDuration();

    public void destroy() {
        removeCallbacks(this);
        removeAllViews();
    }

    public void hideSkipControls() {
        // Hides only the remaining-time text; the skip button stays.
        progressTextView.setVisibility(View.GONE);
    }

    public final void setVastBaseEventsListener(VastEventsListener listener) {
        baseEventsListener = listener;
    }
}
