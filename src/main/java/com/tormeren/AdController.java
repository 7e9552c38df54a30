package com.tormeren;

import android.view.View;

/**
 * Shows one creative in its view inside a container, and reports through callback.
 */
public abstract class AdController<V extends View, D extends AdCreative> {
    final AdContext context;
    final V view;
    final D adData;
    final AdSettings settings;
    AdCallback callback;

    public AdController(AdContext context, V view, D adData, AdSettings settings) {
        this.context = context;
        this.view = view;
        this.adData = adData;
        this.settings = settings;
    }

    public abstract boolean showAd();

    public abstract boolean isReady();

    public abstract void destroy();
}
