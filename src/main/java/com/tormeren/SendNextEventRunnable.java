/*
 * Sends one stored stats event per run and then chains to the next. The manager's sending flag
 * lets only one run work at a time, and an event that has failed 3 times is dropped without being
 * sent. If the device is offline or a send fails, pending handler posts are cleared and a
 * SendNextRunnable is scheduled 10 or 3 minutes later. A success removes the event and continues
 * at once, on a new thread when called on the main looper, since Android forbids network work
 * there.
 */
package com.tormeren;

import android.os.Looper;

import java.io.IOException;

final class SendNextEventRunnable implements Runnable {

	final StatsManager manager;
	
	SendNextEventRunnable(StatsManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		// compareAndSet claims the flag atomically, so two runs cannot send at the same moment; a
		// run that finds the flag set returns.
		if (!manager.sending.compareAndSet(false, true)) { return; }

		StatsEvent event = manager.storage.nextEvent();
		if (event == null) {
			manager.sending.set(false);
			// An event stored while this step held the flag found it taken: a new one goes now.
			StatsEvent stored = manager.storage.nextEvent();
			// Only an event that was never tried (attempts 0) triggers this. One that already
			// failed waits for its scheduled retry.
			if (stored != null && stored.attempts == 0) { run(); }
			return;
		}
		
		// attempts counts the failures recorded below. For example, after the third failed send
		// attempts is 3, so the event is removed here without being sent.
		if (event.attempts >= 3) {
			manager.storage.removeEvent(event.id);
			manager.sending.set(false);
			// try send next one
			Runnable sendAnotherRunnable = new SendNextEventRunnable(manager);
			if (Looper.myLooper() == Looper.getMainLooper()) {
				new Thread(sendAnotherRunnable).start();
			} else {
				sendAnotherRunnable.run();
			}
			return;
		}
		
		if (!NetworkUtils.isOnline(manager.context)) {
			manager.sending.set(false);
			// Passing null removes every pending post on the manager's handler, so only this
			// 10-minute retry stays queued.
			manager.handler.removeCallbacksAndMessages(null);
			manager.handler.postDelayed(new SendNextRunnable(manager), 10 * 60 * 1000);
			return;
		}
		
		try {
			boolean sent = manager.communicator.send(event, NetworkUtils.getUserAgent(manager.context));

			if (sent) {
				manager.storage.removeEvent(event.id);
				manager.sending.set(false);
				Runnable sendAnotherRunnable = new SendNextEventRunnable(manager);
				if (Looper.myLooper() == Looper.getMainLooper()) {
					new Thread(sendAnotherRunnable).start();
				} else {
					sendAnotherRunnable.run();
				}
				return;
			}
		} catch (IOException ignore) {}

		// sending failed: record the attempt and retry later
		manager.storage.incrementAttempts(event.id);
		// A thrown IOException reaches this point just as a false result from send does.
		manager.storage.markFailed(event.id);
		manager.sending.set(false);
		// send next after 3 minutes
		manager.handler.removeCallbacksAndMessages(null);
		manager.handler.postDelayed(new SendNextRunnable(manager), 3 * 60 * 1000);
	}

}
