package com.tormeren;

import android.content.Context;

/**
 * Logs an uncaught exception, then hands it to the handler that was there before.
 */
final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    private CrashReporter(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    static void init(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        ErrorLogger.log(error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
