/*
 * Supplies the banner-specific parts of a LoadableAdView: a view and a controller for each
 * supported creative type id, plus an InAppAdRequest as the request adapter. Both factory methods
 * select by getAdTypeId and cast the creative to the class that id maps to. Any other id makes
 * them throw AdException.
 */
package com.tormeren;

import android.content.Context;
import android.view.View;

public final class BannerAdProvider extends LoadableAdView {
    /**
     * Zero when the one-argument constructor is used; InAppAdRequest sends these only when width
     * exceeds 299 and height exceeds 49.
     */
    int height = 0;
    int width = 0;

    public BannerAdProvider(Context context) {
        super(context);
    }

    public BannerAdProvider(Context context, int height, int width) {
        super(context);
        this.height = height;
        this.width = width;
    }

    @Override
    protected final View createView(Context context, AdCreative ad) throws AdException {
        if (ad.getAdTypeId() == 1) {
            return new ImageAdView(context, (ImageCreative) ad);
        }

        if (ad.getAdTypeId() == 3) {
            return new InterstitialAdView(context, (InterstitialCreative) ad);
        }

        if (ad.getAdTypeId() == 8) {
            return new CenteredAdView(context, (AdData) ad);
        }

        if (ad.getAdTypeId() == 5) {
            return new ExpandableAdView(context, (ExpandableCreative) ad);
        }

        if (ad.getAdTypeId() == 2) {
            VastVideoConfig videoAd = (VastVideoConfig) ad;
            // Type id 2 has two renderings, chosen by the video params type: 0 gives
            // VastImageView, and any other value gives VastVideoView.
            if (videoAd.getVideoParams().type == 0) {
                return new VastImageView(context, videoAd);
            } else {
                return new VastVideoView(context, videoAd);
            }
        }
        throw new AdException("Received not supported creative");
    }

    @Override
    protected final AdController createController(AdContext context, View view, AdCreative data, AdSettings response) throws AdException {
        if (data.getAdTypeId() == 2) {
            return new VastAdController(context, (VastBaseView) view, (VastVideoConfig) data, response);
        }

        if (data.getAdTypeId() == 5) {
            return new ExpandableAdController(context, (ExpandableAdView) view, (ExpandableCreative) data, response);
        }

        if (data.getAdTypeId() == 1) {
            return new ImageAdController(context, (ImageAdView) view, (ImageCreative) data, response);
        }

        if (data.getAdTypeId() == 3) {
            return new InterstitialController(context, (InterstitialAdView) view, (InterstitialCreative) data, response);
        }

        if (data.getAdTypeId() == 8) {
            return new CenteredAdController(context, (CenteredAdView) view, (AdData) data, response);
        }

        throw new AdException("Can't find suitable controller for creative Id: " + data.getAdTypeId());
    }

    @Override
    protected final AdAdapter createAdapter() {
        // getApiKey and getAppId throw SdkException if AirPush.init has not stored them yet.
        return new InAppAdRequest(this, this.context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class<? extends AdCreative>[] getSupportedClasses() {
        // Lists the creative classes that the two factory methods above cast to.
        return new Class[]{ImageCreative.class, VastVideoConfig.class, InterstitialCreative.class, ExpandableCreative.class, AdData.class};
    }
}
