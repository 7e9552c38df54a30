/*
 * Shows a bottom-anchored banner over an activity's content. load starts a one-time fetch through
 * MultiTypeAdLoader. Banner360LoadListener then either calls showAd directly or, when an events
 * listener is set, hands that listener a prepared ad. showAd adds the container to the activity
 * and renders the creative in adView.
 */
package com.tormeren;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class Ap360Banner {
    Activity activity;
    ActivityContext adView;
    RelativeLayout container;
    IAirPushAdListener eventsListener;
    private int placementId;
    MultiTypeAdLoader adLoader;
    /**
     * Flipped once by load; it also gates destroy, because adLoader stays null until load runs.
     */
    private AtomicBoolean loadStarted = new AtomicBoolean(false);


    public Ap360Banner(Activity activity, int placementId){
        this.activity = activity;
        this.placementId = placementId;

        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // adView is created here, but only showAd places it into the container.
        adView = new ActivityContext(activity);
        adView.setLayoutParams(params);
        container = new RelativeLayout(activity);
    }

    void showAd(AdCreative creative) {
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        viewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Removing adView first keeps addView from failing when adView already sits in the
        // container.
        container.removeView(adView);
        container.addView(adView, viewParams);

        activity.addContentView(container, containerParams);
        adLoader.loadAd(adView, creative, new Banner360AdCallback(this));
        if (eventsListener != null) {
            // onOpened fires right after loadAd is called, without waiting for its callback.
            eventsListener.onOpened();
        }
    }

    public void destroy(){
        // Before load, adLoader is null, so destroy returns without touching it.
        if(!loadStarted.get()){
            return;
        }
        // destroy only reports onClosed; it does not remove views or release the loader.
        if(adLoader.isReady() && eventsListener != null){
            eventsListener.onClosed();
        }
    }

    public void load(){
        // A second load call, even after the first one finished, is reported as a failure instead
        // of loading again.
        if(!loadStarted.compareAndSet(false, true)){
            // load already started
            if(eventsListener != null) {
                eventsListener.onFailed("Ad already active");
            }
            return;
        }
        adLoader = new MultiTypeAdLoader(activity, placementId);
        adLoader.load(new Banner360LoadListener(this));
    }

    public void setEventsListener(IAirPushAdListener listener){
        this.eventsListener = listener;
    }
}
