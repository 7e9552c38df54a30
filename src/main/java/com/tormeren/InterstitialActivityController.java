/*
 * Activity callbacks that build a full-screen interstitial. On start they lock the current
 * orientation, drop the title bar, and put the ad view from InterstitialBuilder on a translucent
 * dark FrameLayout. They then send message 3 through MessengerBase. When an AdTracker is given, a
 * ClickTracker view is added first, and the ad is placed bottom-centred, hidden and attached to
 * that tracker. The view and clickTracker fields are read by InterstitialCloseCallback when the ad
 * ends.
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

import java.io.Serializable;

public final class InterstitialActivityController extends MessengerBase implements ActivityCallbacks,
        Serializable {
    private AdData adData;
    private AdTracker tracker;
    /**
     * Transient fields are not kept when the controller is serialized; onStart sets them again.
     * Only the ad data and tracker are serialized.
     */
    transient View view;
    transient ClickTracker clickTracker;
    private transient WindowManager windowManager;

    public InterstitialActivityController(AdData data) {
        adData = data;
    }

    public InterstitialActivityController(final AdData data, final AdTracker tracker) {
        this.adData = data;
        this.tracker = tracker;
    }

    @Override
    public final void onStart(final Activity activity) {
        activity.setRequestedOrientation(ScreenUtils.getOrientation(activity.getWindowManager()));
        windowManager = activity.getWindowManager();
        if (tracker != null) {
            clickTracker = new ClickTracker(tracker);
        }
        // Android requires this before setContentView, which comes at the end of this method, or
        // it throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(Color.parseColor("#88000000"));

        InterstitialBuilder interstitialBuilder = new InterstitialBuilder(activity);
        // The callback gets this controller so it can read view and clickTracker once the ad
        // finishes.
        interstitialBuilder.loadAd(new ActivityContext(activity),
                adData, new InterstitialCloseCallback(this, activity));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (clickTracker != null) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The tracker view is screen-wide and matches its parent's height.
            container.addView(clickTracker.createView(activity, new Point(
                    ScreenUtils.getScreenWidth(windowManager),
                    ViewGroup.LayoutParams.MATCH_PARENT), windowManager));
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        }
        View adView = interstitialBuilder.getView();
        adView.setLayoutParams(params);
        container.addView(adView);

        activity.setContentView(container);
        // InterstitialCloseCallback later hands this view to the click tracker.
        view = adView;
        if (clickTracker != null) {
            adView.setVisibility(View.INVISIBLE);
            clickTracker.attach(adView);
        }
        // Message code 3 is sent only after the content view is in place.
        super.sendMessage(3);
    }

    @Override
    public final void onStop(final Activity activity) {
    }

    @Override
    public final void onResume(final Activity activity) {
        // Passing 0 for both arguments turns off the window transition animation.
        activity.overridePendingTransition(0, 0);
    }
}
