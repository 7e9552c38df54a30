/*
 * Reruns the owner view's load of the same AdContext, reached through the listener's parent
 * callback, after a retryable failure.
 */
package com.tormeren;

final class RetryLoadRunnable implements Runnable {

	final AdLoadListener listener;
	
	RetryLoadRunnable(AdLoadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.parent.owner.loadAd(listener.parent.ad);
	}

}
