/*
 * Runs a full-screen activity for a video creative. onStart builds a black container and has
 * InterstitialAdFactory load the creative, with this controller as its AdCallback. It then adds
 * the resulting view and sends message 3. Each callback outcome goes through close, which finishes
 * the activity and sends a result code: 1 for onReady, 2 for onFailure and 0 for onCancel. When an
 * AdTracker was given, a ClickTracker strip is placed under the ad, the ad starts invisible, and
 * closing goes through the tracker's track step before the activity finishes.
 */
package com.tormeren;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Shows a video creative (type 7) full screen; the activity closes when it completes (1), is left
 * (0) or fails (2), after the tracker's animation when the widget opened it.
 */
public final class VideoAdActivityController extends MessengerBase implements AdCallback {
    private final VideoCreative creative;
    private AdTracker tracker;
    /**
     * Kept so that close, which runs later from a callback, can finish this activity.
     */
    private transient Activity activity;
    private transient View view;
    private transient ClickTracker clickTracker;

    public VideoAdActivityController(VideoCreative creative) {
        this.creative = creative;
    }

    public VideoAdActivityController(VideoCreative creative, AdTracker tracker) {
        this(creative);
        this.tracker = tracker;
    }

    @Override
    public final void onStart(Activity activity) {
        this.activity = activity;
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(Color.BLACK);
        InterstitialAdFactory factory = new InterstitialAdFactory(activity);
        factory.loadAd(new ActivityContext(activity), creative, this);
        view = factory.getView();
        // Only with a tracker: its view is added before the ad, so the ad is stacked above it, and
        // the ad starts hidden.
        if (tracker != null) {
            clickTracker = new ClickTracker(tracker);
            WindowManager windowManager = activity.getWindowManager();
            container.addView(clickTracker.createView(activity, new Point(ScreenUtils.getScreenWidth(windowManager),
                    ViewGroup.LayoutParams.MATCH_PARENT), windowManager));
            view.setVisibility(View.INVISIBLE);
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // attach runs after setContentView, once the ad view is already inside the activity's
        // hierarchy.
        activity.setContentView(container);
        if (clickTracker != null) {
            clickTracker.attach(view);
        }
        sendMessage(3);
    }

    /**
     * The finishing step is wrapped in a Runnable so a click tracker can run it after track;
     * without a tracker it runs at once. The message sent after finish is the result code passed
     * in.
     */
    private void close(final int message) {
        Runnable finish = () -> {
            activity.finish();
            sendMessage(message);
        };
        if (clickTracker != null) {
            clickTracker.track(view, finish);
        } else {
            finish.run();
        }
    }

    @Override
    public final void onReady() {
        close(1);
    }

    @Override
    public final void onFailure(Exception e) {
        ErrorLogger.log(e);
        close(2);
    }

    @Override
    public final void onCancel() {
        close(0);
    }

    /**
     * Passing 0 for both animations turns off the transition when the activity comes back.
     */
    @Override
    public final void onResume(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onStop(Activity activity) {
    }
}
