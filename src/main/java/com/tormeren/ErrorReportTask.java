package com.tormeren;

final class ErrorReportTask implements Runnable {
    final MraidJsBridge loader;
    final String message;

    ErrorReportTask(final MraidJsBridge loader, final String message) {
        this.loader = loader;
        this.message = message;
    }

    @Override
    public final void run() {
        // The error reaches the holder before the loader is finished.
        loader.outer.listener.onError(new ErrorEvent(message));
        LoaderFinisher.finish(loader.outer);
    }
}
