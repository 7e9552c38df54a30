package com.tormeren;

import android.content.Context;

/**
 * A full-screen ad of whichever type the ad wall sends.
 */
public class ApSmartWall {
    final Context context;
    IAirPushAdListener listener;

    public ApSmartWall(Context context) {
        this.context = context;
    }

    public void setEventsListener(IAirPushAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new AdWallLoader(context).load(new AdWallLoadCallback(this));
    }
}
