/*
 * Handles the result of one load started by a LoadableAdView. A loaded creative resets the view
 * and is shown with an AdLoadListener; an error schedules the same load again.
 */
package com.tormeren;

import android.os.Handler;
import android.os.Looper;

final class AdLoadCallback implements AdLoaderListener {

	final LoadableAdView owner;
	
	final AdContext ad;
	
	AdLoadCallback(LoadableAdView owner, AdContext ad) {
		this.owner = owner;
		this.ad = ad;
	}

	@Override
	public final void onAdLoaded(AdCreative creative) {
        owner.reset();
        owner.loadAd(ad, creative, new AdLoadListener(this));
	}

	@Override
	public final void onLoadResult(AdLoadResult result) {}

	@Override
	public final void onError(Exception e) {
		e.printStackTrace();
		// The retry goes to a main-looper handler, so it runs on the main thread 45 seconds later,
		// whichever thread reported the error.
		new Handler(Looper.getMainLooper()).postDelayed(new RetryAdLoadRunnable(this), 45000);
	}
	
}
