/*
 * Runs inside an activity. onStart gives the activity a bare container, loads the VAST config into
 * it with this object as the callback, and sends message 3. Each way the ad can end finishes the
 * activity and sends that ending's code.
 */
package com.tormeren;

import android.app.Activity;
import android.view.Window;

/**
 * Plays a VAST creative full screen; the activity closes when it completes (1), is left (0) or
 * fails (2).
 */
public final class VastActivityController extends MessengerBase implements AdCallback {
    private final VastVideoConfig config;
    /**
     * transient keeps the activity out of any serialization of this object; onStart sets it again.
     */
    private transient Activity activity;

    public VastActivityController(VastVideoConfig config) {
        this.config = config;
    }

    @Override
    public final void onStart(Activity activity) {
        this.activity = activity;
        // Must come before setContentView, or Android throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityContext container = new ActivityContext(activity);
        activity.setContentView(container);
        new MultiTypeAdLoader(activity, 0).loadAd(container, config, this);
        sendMessage(3);
    }

    @Override
    public final void onResume(Activity activity) {
    }

    @Override
    public final void onStop(Activity activity) {
    }

    @Override
    public final void onReady() {
        activity.finish();
        sendMessage(1);
    }

    @Override
    public final void onFailure(Exception e) {
        ErrorLogger.log(e);
        activity.finish();
        sendMessage(2);
    }

    @Override
    public final void onCancel() {
        activity.finish();
        sendMessage(0);
    }
}
