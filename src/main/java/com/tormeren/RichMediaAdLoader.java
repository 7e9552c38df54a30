/*
 * An AdFactory for rich-media creatives with type id 6 only. It builds a RichMediaView without
 * passing it the creative; the creative goes to the WebAdController instead. Ads are fetched
 * through an AppWallIdRequest with the AirPush key and id.
 */
package com.tormeren;

import android.content.Context;
import android.view.View;

public final class RichMediaAdLoader extends AdFactory {

	public RichMediaAdLoader(Context ctx) {
		super(ctx);
	}

	@Override
	protected final View createView(Context context, AdCreative creative) throws AdException {
		// Any other id throws, so the RichMediaView cast in createController only sees views built
		// here for type 6.
		if (creative.getAdTypeId() != 6) {
			throw new AdException("Received not supported creative");
		}
		return new RichMediaView(context);
	}

	@Override
	protected final AdController createController(AdContext context, View target, AdCreative creative, AdSettings settings) throws AdException {
		if (creative.getAdTypeId() == 6) {
        	return new WebAdController(context, (RichMediaView) target, (RichMediaCreative) creative, settings);
        } else {
        	throw new AdException("Can't find suitable controller for creative Id: " + creative.getAdTypeId());
        }
	}

	@Override
	protected final AdAdapter createAdapter() {
		return new AppWallIdRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
	}

	@Override
	protected final Class<? extends AdCreative>[] getSupportedClasses() {
		// RichMediaCreative is the class that createController casts type-6 creatives to.
		return new Class[] { RichMediaCreative.class };
	}

}
