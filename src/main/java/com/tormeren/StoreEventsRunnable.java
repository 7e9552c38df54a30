/*
 * Saves each non-null event of a batch to the manager's storage, then starts one sending pass.
 * StatsManager.send runs it on a new thread.
 */
package com.tormeren;

import android.os.Looper;

final class StoreEventsRunnable implements Runnable {

	final StatsManager manager;
	
	final StatsEvent[] events;
	
	StoreEventsRunnable(StatsManager manager, StatsEvent[] events) {
		this.manager = manager;
		this.events = events;
	}

	@Override
	public final void run() {
		for (StatsEvent event : events) {
			// Null entries are skipped, because the StatsEvent factories return null for URLs that
			// fail the WEB_URL check.
			if (event != null) {
				manager.storage.saveEvent(event);
			}
		}
		
		// start sending if ready
		Runnable sendAnotherRunnable = new SendNextEventRunnable(manager);
		// When started from send, this runs off the main looper, so sending continues on the same
		// thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(sendAnotherRunnable).start();
		} else {
			sendAnotherRunnable.run();
		}
	}
	
}
