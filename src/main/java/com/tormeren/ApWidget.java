/*
 * Loads an overlay widget ad for an activity, and allows only one widget at a time through the
 * static showing flag.
 */
package com.tormeren;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApWidget {
    /**
     * Held weakly, so this object does not keep the activity from being collected.
     */
    WeakReference<Activity> activityRef;
    /**
     * Static, so every ApWidget shares it. load sets it, and dismiss, a widget close or click, and
     * a load error clear it.
     */
    static AtomicBoolean showing = new AtomicBoolean();
    IAirPushAdListener eventsListener;
    OverlayWidget widget;

    public ApWidget(Activity activity){
        activityRef = new WeakReference<>(null);
        activityRef = new WeakReference<>(activity);

        WidgetInitializer.init(activity.getApplicationContext());
    }

    public void dismiss() {
        OverlayWidget widget = this.widget;
        widget.ad.hide(new WidgetDismissCallback(widget));
        showing.set(false);
    }

    public void load(){
        if(showing.get()){
            if(eventsListener != null){
                eventsListener.onFailed("Widget already showed");
            }
            return;
        }

        AdLoader adLoader = new AdLoader(activityRef.get().getApplicationContext());
        showing.set(true);

        adLoader.load(new WidgetLoadListener(this));
    }

    public void setEventsListener(IAirPushAdListener listener){
        this.eventsListener = listener;
    }
}
