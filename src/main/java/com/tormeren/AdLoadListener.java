/*
 * Passes the outcome of showing a loaded creative on to the owner view's optional listener. A
 * RetryableAdException is not passed on; it schedules a fresh load of the same ad on the main
 * looper 45 seconds later.
 */
package com.tormeren;

import android.os.Handler;
import android.os.Looper;

final class AdLoadListener implements AdCallback {

	final AdLoadCallback parent;
	
	AdLoadListener(AdLoadCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onReady() {
		// The listener is nullable, so each callback is dropped when loadAd was called without
		// one.
		if (parent.owner.listener != null) {
			parent.owner.listener.onReady();
		}
	}

	@Override
	public final void onFailure(Exception error) {
		if (error instanceof RetryableAdException) {
			new Handler(Looper.getMainLooper()).postDelayed(new RetryLoadRunnable(this), 45000);
		} else if (parent.owner.listener != null) {
			parent.owner.listener.onFailure(error);
		}
	}

	@Override
	public final void onCancel() {
		if (parent.owner.listener != null) {
			parent.owner.listener.onCancel();
		}
	}
	
}
