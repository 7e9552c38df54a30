/*
 * Configures the shared ad manager for push ads. It supplies the request adapter that asks for
 * messages with the app's API key and id, and it names the three creative classes it accepts.
 */
package com.ap.pushes;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tormeren.AbstractAdManager;
import com.tormeren.AdAdapter;
import com.tormeren.AdCreative;
import com.tormeren.AirPush;

/**
 * AdManager for loading push ads.
 */

public final class PushAdManager extends AbstractAdManager {

    public PushAdManager(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final AdAdapter createAdapter() {
        return new PushMessageRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class<? extends AdCreative>[] getSupportedClasses() {
        // PushDeliveryListener has a branch for exactly these three classes, so a new push type
        // needs a branch there as well.
        return new Class[]{
                PushAdTypeTwelve.class,
                PushAdTypeEleven.class,
                BigPictureAd.class
        };
    }
}
