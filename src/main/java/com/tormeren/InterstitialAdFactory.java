/*
 * AdFactory for one ad type. It turns a creative with type id 7 into an InterstitialAdView and
 * pairs that view with an InterstitialController. Any other type id is rejected with an
 * AdException. The adapter is an AdPlacementFactory built from the SDK's API key and app id.
 * VideoCreative is the only creative class it declares.
 */
package com.tormeren;

import android.content.Context;
import android.view.View;

public final class InterstitialAdFactory extends AdFactory {

    public InterstitialAdFactory(final Context context) {
        super(context);
    }

    @Override
    protected final View createView(final Context context, final AdCreative creative)
            throws AdException {
        if (creative.getAdTypeId() != 7) {
            throw new AdException("Received not supported creative");
        }
        // The creative is cast to AdData, so a type 7 creative that is not AdData throws
        // ClassCastException.
        return new InterstitialAdView(context, (AdData) creative);
    }

    @Override
    protected final AdController createController(final AdContext context, final View view,
                                                  final AdCreative creative,
                                                  final AdSettings settings) throws AdException {
        if (creative.getAdTypeId() != 7) {
            throw new AdException("Can't find suitable controller for creative Id: "
                    + creative.getAdTypeId());
        }
        // The view must be the InterstitialAdView from createView and the creative a
        // VideoCreative, or these casts throw.
        return new InterstitialController(context, ((InterstitialAdView) view),
                (VideoCreative) creative, settings);
    }

    @Override
    protected final AdAdapter createAdapter() {
        return new AdPlacementFactory(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class<? extends AdCreative>[] getSupportedClasses() {
        return new Class[]{VideoCreative.class};
    }
}
