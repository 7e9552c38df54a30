/*
 * Keeps the context, the placement ID and an optional event listener. load starts a
 * MultiTypeAdLoader for the placement and reports to a VastLoadListener that holds this object.
 */
package com.tormeren;

import android.content.Context;

/**
 * A full-screen VAST video for a placement.
 */
public class ApVast {
    final Context context;
    private final int placementId;
    IAirPushAdListener listener;

    public ApVast(Context context, int placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new MultiTypeAdLoader(context, placementId).load(new VastLoadListener(this));
    }
}
