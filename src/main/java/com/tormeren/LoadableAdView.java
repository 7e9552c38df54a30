/*
 * An AdFactory base that loads through an AdLoadCallback, which retries and then shows the result.
 * The optional listener gets ready, failure and cancel events through AdLoadListener.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

public abstract class LoadableAdView extends AdFactory {

	public LoadableAdView(Context ctx) {
		super(ctx);
	}
	
	@Nullable
	AdCallback listener = null;
	
	@AnyThread
	public final void loadAd(AdContext ad) {
		this.adContext = ad;
		load(new AdLoadCallback(this, ad));
	}
	
	@AnyThread
	public final void loadAd(AdContext ad, AdCallback listener) {
		// The listener is stored before loading so that callbacks from this load find it. The
		// one-argument loadAd keeps whatever listener was set earlier.
		this.listener = listener;
		loadAd(ad);
	}
	
}
