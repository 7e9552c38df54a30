/*
 * A LoadableAdView that maps creative type ids 1, 2, 3, 5 and 8 to view classes in createView and
 * to controller classes in createController, and fetches ads through an Ap360BannerRequest with
 * the AirPush key and id. Each method checks the type id before casting. createController casts
 * the view it receives to the class that createView returned for the same id, so the two methods
 * must stay in agreement. Any id not listed throws AdException.
 */
package com.tormeren;

import android.content.Context;
import android.view.View;

public final class MultiTypeAdLoader extends LoadableAdView  {

    /**
     * Only the constructor sets placementId; no method in this class reads it.
     */
    int placementId = 0;

    public MultiTypeAdLoader(Context ctx, int placementId) {
        super(ctx);
        this.placementId = placementId;
    }

    @Override
    protected final View createView(Context context, AdCreative creative) throws AdException {
        if (creative.getAdTypeId() == 1) {
            return new ImageAdView(context, (ImageCreative) creative);
        } else if (creative.getAdTypeId() == 3) {
            return new InterstitialAdView(context, (InterstitialCreative) creative);
        } else if (creative.getAdTypeId() == 8) {
            return new CenteredAdView(context, (AdData) creative);
        } else if (creative.getAdTypeId() == 5) {
            return new ExpandableAdView(context, (ExpandableCreative) creative);
        } else if (creative.getAdTypeId() == 2) {
            // Type 2 is the only id with two possible views. Video params type 0 gives a
            // VastImageView and any other type gives a VastVideoView; createController casts
            // either one to VastBaseView.
            VastVideoConfig vastConfig = (VastVideoConfig) creative;
            if (vastConfig.getVideoParams().type == 0) {
                return new VastImageView(context, vastConfig);
            } else {
                return new VastVideoView(context, vastConfig);
            }
        } else {
            throw new AdException("Received not supported creative");
        }
    }

    @Override
    protected final AdController createController(AdContext context, View target, AdCreative creative, AdSettings settings) throws AdException {
        // The checks come in a different order than in createView. This does not matter, because
        // each branch tests a single id.
        if  (creative.getAdTypeId() == 2) {
            return new VastAdController(context, (VastBaseView) target, (VastVideoConfig) creative, settings);
        } else if (creative.getAdTypeId() == 5) {
            return new ExpandableAdController(context, (ExpandableAdView) target, (ExpandableCreative) creative, settings);
        } else if (creative.getAdTypeId() == 1) {
            return new ImageAdController(context, (ImageAdView) target, (ImageCreative) creative, settings);
        } else if (creative.getAdTypeId() == 3) {
            return new InterstitialController(context, (InterstitialAdView) target, (InterstitialCreative) creative, settings);
        } else if (creative.getAdTypeId() == 8) {
            return new CenteredAdController(context, (CenteredAdView) target, (AdData) creative, settings);
        } else {
            throw new AdException("Can't find suitable controller for creative Id: " + creative.getAdTypeId());
        }
    }

    @Override
    protected final AdAdapter createAdapter() {
        return new Ap360BannerRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());

    }

    @Override
    protected final Class<? extends AdCreative>[] getSupportedClasses() {
        // Holds one creative class for each id that createView accepts. The class literals are
        // raw, so the generic array is created unchecked.
        return new Class[] { ImageCreative.class, VastVideoConfig.class, InterstitialCreative.class, ExpandableCreative.class, AdData.class };
    }

}
