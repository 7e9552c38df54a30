/*
 * Runs a full-screen activity for a rich-media creative. onStart sets the requested orientation
 * from ScreenUtils and has RichMediaAdLoader load the creative with a ShowCallback. It stacks the
 * ad and a square close mark in the top-right corner over a black container, then sends message 3.
 * The ad ends when the activity stops. Without a click tracker, onStop finishes the activity and
 * sends 1 at once; with one, the finishing is handed to track through a FinishRunnable. Taps on
 * the close mark go to a CloseClickListener.
 */
package com.tormeren;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a rich-media creative (type 6) full screen with a close mark. Leaving the activity closes
 * the ad.
 */
public final class WebAdActivityController extends MessengerBase {
    private final RichMediaCreative creative;
    private AdTracker tracker;
    transient ClickTracker clickTracker;
    transient View view;

    public WebAdActivityController(RichMediaCreative creative) {
        this.creative = creative;
    }

    public WebAdActivityController(RichMediaCreative creative, AdTracker tracker) {
        this(creative);
        this.tracker = tracker;
    }

    @Override
    public final void onStart(Activity activity) {
        // The orientation is set before any content is built.
        activity.setRequestedOrientation(ScreenUtils.getOrientation(activity.getWindowManager()));
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(Color.BLACK);
        RichMediaAdLoader loader = new RichMediaAdLoader(activity);
        loader.loadAd(new ActivityContext(activity), creative, new ShowCallback(this, activity));
        view = loader.getView();
        // With a tracker, its strip is added first so the ad and the close mark draw above it, and
        // the ad starts hidden.
        if (tracker != null) {
            clickTracker = new ClickTracker(tracker);
            WindowManager windowManager = activity.getWindowManager();
            container.addView(clickTracker.createView(activity, new Point(ScreenUtils.getScreenWidth(windowManager),
                    ViewGroup.LayoutParams.MATCH_PARENT), windowManager));
            view.setVisibility(View.INVISIBLE);
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("\u00D7");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        // Side of the close mark's square box, from DisplayUtils.dpToPx for 32.
        int size = (int) DisplayUtils.dpToPx(activity, 32);
        // Added after the ad, so it lies on top and stays tappable.
        container.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        close.setOnClickListener(new CloseClickListener(this, activity));
        activity.setContentView(container);
        if (clickTracker != null) {
            clickTracker.attach(view);
        }
        sendMessage(3);
    }

    @Override
    public final void onResume(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Leaving the activity, not an event from the ad, is what closes this ad. Without a tracker it
     * finishes and reports 1 directly.
     */
    @Override
    public final void onStop(Activity activity) {
        if (clickTracker != null) {
            clickTracker.track(view, new FinishRunnable(this, activity));
        } else {
            activity.finish();
            sendMessage(1);
        }
    }
}
