/*
 * Starts a SendNextEventRunnable. When run from the manager's main-looper handler it moves to a
 * new thread; otherwise it runs inline.
 */
package com.tormeren;

import android.os.Looper;

final class SendNextRunnable implements Runnable {

	final StatsManager manager;
	
	SendNextRunnable(StatsManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// try send next one
		Runnable sendAnotherRunnable = new SendNextEventRunnable(manager);
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(sendAnotherRunnable).start();
		} else {
			sendAnotherRunnable.run();
		}
	}
	
}
