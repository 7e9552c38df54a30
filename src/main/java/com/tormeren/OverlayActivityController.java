/*
 * Activity callbacks for an overlay ad. On start they lock orientation, drop the title bar, size
 * the ad from the OverlayAd or to full page, load it through AdWallLoader, and place its view on a
 * translucent dark FrameLayout before sending message 3. With an AdTracker, a ClickTracker view is
 * added and the ad is set bottom-centred, hidden and attached to the tracker. Stopping finishes
 * the activity and sends message 1, through an OverlayCloseTask handed to the tracker when one
 * exists. OverlayCallback reads the view and clickTracker fields.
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

public final class OverlayActivityController extends MessengerBase implements ActivityCallbacks {
    private OverlayAd adData;
    private AdTracker tracker;
    transient View view;
    transient ClickTracker clickTracker;
    private transient WindowManager windowManager;

    public OverlayActivityController(OverlayAd data) {
        adData = data;
    }

    public OverlayActivityController(final OverlayAd data, final AdTracker tracker) {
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

        int width, height;

        // Non-full-page sizes are used as raw, unscaled pixels, so a 300x250 ad gets a 300x250
        // frame. A full-page ad uses MATCH_PARENT for both sides.
        if (!adData.isFullPage()) {
            width = adData.getWidth();
            height = adData.getHeight();
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(Color.parseColor("#88000000"));

        AdWallLoader wallLoader = new AdWallLoader(activity);
        // The callback gets this controller so it can read view and clickTracker when the ad ends.
        wallLoader.loadAd(new ActivityContext(activity),
                adData, new OverlayCallback(this, activity));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

        if (clickTracker != null) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The tracker view reuses the ad's height. For example, 300x250 gives a screen-wide
            // tracker 250 high, and a full-page ad gives MATCH_PARENT.
            container.addView(clickTracker.createView(activity, new Point(
                    ScreenUtils.getScreenWidth(windowManager),
                    height), windowManager));
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        }
        View adView = wallLoader.getView();
        adView.setLayoutParams(params);
        container.addView(adView);

        activity.setContentView(container);
        // onStop and OverlayCallback hand this view to the click tracker.
        view = adView;
        if (clickTracker != null) {
           adView.setVisibility(View.INVISIBLE);
           clickTracker.attach(adView);
        }
        super.sendMessage(3);
    }

    @Override
    public final void onStop(final Activity activity) {
        // With a tracker, finishing and message 1 run from an OverlayCloseTask handed to the
        // tracker with the ad view.
        if (clickTracker != null) {
            clickTracker.track(this.view, new OverlayCloseTask(this, activity));
        } else {
            activity.finish();
            super.sendMessage(1);
        }
    }

    @Override
    public final void onResume(final Activity activity) {
        // Passing 0 for both arguments turns off the window transition animation.
        activity.overridePendingTransition(0, 0);
    }
}
