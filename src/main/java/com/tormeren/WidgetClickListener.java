package com.tormeren;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Messenger;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Reacts to taps and closes on the floating widget, and both events clear ApWidget.showing so
 * another widget can load. A click opens the full ad in ApActivity, with a controller picked by
 * creative type id and an AdTracker holding the tap point and duration. An ImageCreative that
 * matches none of those ids is shown instead as an overlay at the bottom of the current activity.
 */
final class WidgetClickListener implements WidgetEventCallback {
    final WidgetPreparedAd preparedAd;

    WidgetClickListener(WidgetPreparedAd preparedAd) {
        this.preparedAd = preparedAd;
    }

    @Override
    public void onClose() {
        ApWidget.showing.set(false);
    }

    @Override
    public final void onClick(PointF pointF, int duration) {
        // Cleared before anything else, so the flag is free even if opening the ad below throws.
        ApWidget.showing.set(false);
        ErrorLogger.log(preparedAd.loadListener.widget.widget.ad.getCurrentImageId() + " iconId clicked");

        AdTracker clickInfo = new AdTracker(pointF.x, pointF.y, duration);
        Messenger listener = DisplayUtils.createMessenger(preparedAd.loadListener.widget.eventsListener);
        // The id checks run before the instanceof check, so an ImageCreative whose id matches one
        // of them opens in ApActivity instead of the overlay.
        if (this.preparedAd.creative.getAdTypeId() == 6) {
            ApActivity.start(preparedAd.loadListener.widget.activityRef.get(), new WebAdActivityController((RichMediaCreative) preparedAd.creative, clickInfo), listener);
        } else if (this.preparedAd.creative.getAdTypeId() == 7) {
            ApActivity.start(preparedAd.loadListener.widget.activityRef.get(), new VideoAdActivityController((VideoCreative) preparedAd.creative, clickInfo), listener);
        } else if (this.preparedAd.creative.getAdTypeId() == 9) {
            ApActivity.start(preparedAd.loadListener.widget.activityRef.get(), new OverlayActivityController((OverlayAd) preparedAd.creative, clickInfo), listener);
        } else if (this.preparedAd.creative.getAdTypeId() == 8) {
            ApActivity.start(preparedAd.loadListener.widget.activityRef.get(), new InterstitialActivityController((AdData) preparedAd.creative, clickInfo), listener);
        } else if (this.preparedAd.creative.getAdTypeId() == 2) {
            // The VAST controller gets no AdTracker, unlike the other ApActivity branches.
            ApActivity.start(preparedAd.loadListener.widget.activityRef.get(), new VastActivityController((VastVideoConfig) preparedAd.creative), listener);
        } else if (this.preparedAd.creative instanceof ImageCreative) {
            ImageOverlayController overlay = new ImageOverlayController((ImageCreative) preparedAd.creative, clickInfo);
            overlay.listener = this.preparedAd.loadListener.widget.eventsListener;
            // This branch takes the activity from OverlayWidget's own reference, not from
            // ApWidget.activityRef.
            Activity activity = preparedAd.loadListener.widget.widget.activityRef.get();
            overlay.windowManager  = activity.getWindowManager();
            overlay.clickTracker = new ClickTracker(overlay.clickInfo);
            overlay.loader = new MultiTypeAdLoader(activity.getApplicationContext(), 0);

            ActivityContext adView = new ActivityContext(activity.getApplicationContext());
            // The creative's size is converted from dp to pixels for the layout parameters.
            int height = (int)DisplayUtils.dpToPx(activity.getApplicationContext(), overlay.ad.getHeight());
            int width = (int)DisplayUtils.dpToPx(activity.getApplicationContext(), overlay.ad.getWidth());
            FrameLayout layout = new FrameLayout(activity);
            layout.setClickable(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The click tracker view spans the full screen width at the ad's height, and it is
            // added before adView, so the FrameLayout draws adView on top of it.
            layout.addView(overlay.clickTracker.createView(activity, new Point(ScreenUtils.getScreenWidth(overlay.windowManager), height), overlay.windowManager));
            adView.setLayoutParams(params);
            layout.addView(adView);
            // The FrameLayout fills the activity's content area and is not clickable itself.
            activity.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            overlay.loader.loadAd(adView, overlay.ad, new OverlayLoadCallback(overlay));
            // adView is hidden right after loadAd is called and the tracker view is made half
            // transparent; ViewPostRunnable gets both the tracker and adView and runs later on the
            // UI thread.
            adView.setVisibility(View.INVISIBLE);
            ClickTracker tracker = overlay.clickTracker;
            tracker.view.setAlpha(0.5F);
            tracker.view.post(new ViewPostRunnable(tracker, adView));
            // As in the banners, onOpened fires without waiting for the load callback.
            if (overlay.listener != null) {
                overlay.listener.onOpened();
            }
        }
    }
}
