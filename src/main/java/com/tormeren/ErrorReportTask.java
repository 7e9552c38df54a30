package com.tormeren;

final class ErrorReportTask implements Runnable {
    final AdLoader loader;
    final String message;

    ErrorReportTask(final AdLoader loader, final String message) {
        this.loader = loader;
        this.message = message;
    }

    @Override
    public final void run() {
        // The error reaches the holder before the loader is finished.
        loader.outer.holder.onError(new ErrorEvent(message));
        LoaderFinisher.finish(loader.outer);
    }
}
