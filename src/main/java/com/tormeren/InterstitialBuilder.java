/*
 * Builds interstitial views for the AdFactory flow. createView checks the creative's type id, and
 * createController pairs the view with an InterstitialController. No adapter is supplied, so
 * creatives have to come from the caller.
 */
package com.tormeren;

import android.content.Context;
import android.view.View;

/**
 * Shows a web creative (type 8) as an interstitial. It is handed its creatives and requests none.
 */
public final class InterstitialBuilder extends AdFactory {

    public InterstitialBuilder(Context context) {
        super(context);
    }

    @Override
    protected final View createView(Context context, AdCreative creative) throws AdException {
        // Any other type id, such as 3 from InterstitialCreative, is refused before the cast to
        // AdData.
        if (creative.getAdTypeId() != 8) {
            throw new AdException("Received not supported creative");
        }
        return new InterstitialAdView(context, (AdData) creative);
    }

    @Override
    protected final AdController createController(AdContext context, View view, AdCreative creative, AdSettings settings) {
        return new InterstitialController(context, (InterstitialAdView) view, (AdData) creative, settings);
    }

    @Override
    protected final AdAdapter createAdapter() {
        return null;
    }

    @Override
    protected final Class<? extends AdCreative>[] getSupportedClasses() {
        return new Class[]{AdData.class};
    }
}
