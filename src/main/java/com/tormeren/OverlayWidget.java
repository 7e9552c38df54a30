package com.tormeren;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * The shown widget: its icon, the window it floats in, and what keeps it placed while its
 * activity lives.
 */
final class OverlayWidget {
    final Application application;
    final WeakReference<Activity> activityRef;
    final WidgetEventCallback callback;
    final WidgetWindow window;
    final WidgetIcon ad;
    ConfigurationChangeReceiver configReceiver;
    boolean dismissed;

    OverlayWidget(Application application, Activity activity, WidgetEventCallback callback) {
        this.application = application;
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        window = new WidgetWindow(activity);
        ad = new WidgetIcon(activity, callback);
    }
}
