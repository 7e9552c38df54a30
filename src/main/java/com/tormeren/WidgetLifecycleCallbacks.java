/*
 * Ties the widget's window to the one activity held in widget.activityRef, and ignores all other
 * activities. Resuming that activity attaches the icon unless the widget is dismissed, and pausing
 * it detaches the icon. Destroying it unregisters these callbacks. If the widget is not yet
 * dismissed, it is then marked dismissed, its config receiver is unregistered, the icon is
 * detached and onClose is called.
 */
package com.tormeren;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The icon floats over its activity only: it leaves while the activity is paused, and the widget
 * ends with the activity.
 */
final class WidgetLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final OverlayWidget widget;
    final Application application;

    WidgetLifecycleCallbacks(OverlayWidget widget, Application application) {
        this.widget = widget;
        this.application = application;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Compared by identity with the referenced activity; once the reference is cleared it
        // yields null and matches no activity.
        if (activity == widget.activityRef.get() && !widget.dismissed) {
            widget.window.attach(widget.ad);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (activity == widget.activityRef.get()) {
            widget.window.detach(widget.ad);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity == widget.activityRef.get()) {
            application.unregisterActivityLifecycleCallbacks(this);
            // The dismissed flag skips cleanup that WidgetDismissCallback has already done. That
            // way the receiver is not unregistered twice, and onClose is not reported after a
            // dismissal.
            if (!widget.dismissed) {
                widget.dismissed = true;
                application.unregisterReceiver(widget.configReceiver);
                widget.window.detach(widget.ad);
                widget.callback.onClose();
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }
}
