/*
 * The show step for a loaded widget ad. It builds an OverlayWidget for the activity, places its
 * window and attaches the ad. It then registers a configuration-change receiver and activity
 * lifecycle callbacks on the Application.
 */
package com.tormeren;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

final class WidgetPreparedAd implements IAirPushPreparedAd {
    final WidgetLoadListener loadListener;
    final AdCreative creative;

    WidgetPreparedAd(WidgetLoadListener loadListener, AdCreative ad) {
        this.loadListener = loadListener;
        this.creative = ad;
    }

    @Override
    public final void show() {
        // ApWidget.dismiss reads the widget stored here.
        loadListener.widget.widget = new OverlayWidget(loadListener.widget.activityRef.get().getApplication(), loadListener.widget.activityRef.get(), new WidgetClickListener(this));
        WidgetWindow window = loadListener.widget.widget.window;
        window.layoutParams.x = 300;
        window.layoutParams.y = 300;
        // Each ratio is the 300 offset as a percentage of the screen size: a height of 1500 gives
        // 1500 / 100 = 15, and 300 / 15 = 20.
        window.heightRatio = window.layoutParams.y / (ScreenUtils.getHeight(window.context) / 100);
        window.widthRatio = window.layoutParams.x / (ScreenUtils.getWidth(window.context) / 100);
        OverlayWidget widget = loadListener.widget.widget;
        widget.window.attach(widget.ad);
        widget.configReceiver = new ConfigurationChangeReceiver(widget);
        widget.application.registerReceiver(widget.configReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        Application application = widget.application;
        application.registerActivityLifecycleCallbacks(new WidgetLifecycleCallbacks(widget, application));
        ErrorLogger.log(widget.ad.getCurrentImageId() + " iconId showed");
    }
}
