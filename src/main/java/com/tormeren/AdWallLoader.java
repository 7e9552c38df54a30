/*
 * An AdFactory that takes only creatives with type id 9. It builds an AdWidget view and a
 * NativeBannerController for them, and fetches ads through an OverlayAdRequest with the AirPush
 * key and id.
 */
package com.tormeren;

import android.content.Context;
import android.view.View;

public final class AdWallLoader extends AdFactory {

	public AdWallLoader(Context ctx) {
		super(ctx);
	}

	@Override
	protected final View createView(Context context, AdCreative creative) throws AdException {
		// Any other type id throws before the cast, so only type-9 creatives reach the OverlayAd
		// cast. The same check in createController guards its AdWidget cast.
		if (creative.getAdTypeId() != 9) {
			throw new AdException("Received not supported creative");
		}
		return new AdWidget(context, (OverlayAd) creative);
	}

	@Override
	protected final AdController createController(AdContext context, View target, AdCreative creative, AdSettings settings) throws AdException {
		if (creative.getAdTypeId() == 9) {
			return new NativeBannerController(context, (AdWidget) target, (OverlayAd) creative, settings);
        } else {
        	throw new AdException("Can't find suitable controller for creative Id: " + creative.getAdTypeId());
        }
	}

	@Override
	protected final AdAdapter createAdapter() {
		return new OverlayAdRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
	}

	@Override
	protected final Class[] getSupportedClasses() {
		// OverlayAd is the class that both factory methods cast type-9 creatives to.
		return new Class[] { OverlayAd.class };
	}

}
