/*
 * A process-wide stats sender. init builds the single instance once, pairing an
 * HttpStatsCommunicator with encrypted database storage, and getInstance returns it. send stores
 * non-empty batches on a new thread and then starts sending. SendNextEventRunnable reads storage,
 * communicator, context, the sending flag and the handler directly from this object.
 */
package com.tormeren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StatsManager implements StatsSender {

	/**
	 * Declared as the interface type and set once, under the class lock, by init.
	 */
	private static StatsSender instance;
	
	StatsStorage storage;
	
	StatsCommunicator communicator;

	Context context;
	
	/**
	 * Set while a SendNextEventRunnable is working on an event. It is shared across threads, so it
	 * is atomic.
	 */
	AtomicBoolean sending = new AtomicBoolean(false);
	
	/**
	 * Bound to the main looper, so delayed retries posted here run on the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	
	private StatsManager(@NonNull Context context, @NonNull StatsStorage storage, @NonNull StatsCommunicator communicator) {
		this.storage = storage;
		this.communicator = communicator;
		this.context = context;
	}
	
	/**
	 * Throws IllegalStateException until init has run.
	 */
	public static synchronized StatsSender getInstance() {
		if (instance == null) {
			throw new IllegalStateException(StatsManager.class.getSimpleName() + " is not initialized, call init(Context ctx, IStatisticsStorage storage, IStatisticsCommunicator communicator) method first.");
		}
		return instance;
	}
	
	public static synchronized void init(@NonNull Context context) {
		// Later calls keep the first instance, even when they pass a different Context.
		if (instance == null) {
			StatsCommunicator communicator = new HttpStatsCommunicator();
			StatsStorage storage = new EncryptedStatsStorage(context, new DatabaseStatsStorage(context));
			instance = new StatsManager(context, storage, communicator);
		}
	}
	
	@Override
	public final void send(@Nullable StatsEvent... events) {
		// In test mode events are dropped and never stored.
		if (AirPush.isTestModeEnabled()) { return; }
		if (events == null) { return; }
		if (events.length == 0) { return; }
		// store in background thread
		new Thread(new StoreEventsRunnable(this, events)).start();
	}

}
