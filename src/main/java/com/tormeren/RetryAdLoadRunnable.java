/*
 * Reruns the owner view's load of the same AdContext; AdLoadCallback posts it after a load error.
 */
package com.tormeren;

final class RetryAdLoadRunnable implements Runnable {

	final AdLoadCallback callback;
	
	RetryAdLoadRunnable(AdLoadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.owner.loadAd(callback.ad);
	}

}
