package com.tormeren;

final class ErrorReportTask implements Runnable {
    final MraidJsBridge bridge;
    final String message;

    ErrorReportTask(final MraidJsBridge bridge, final String message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public final void run() {
        // The error reaches the holder before the web view is stopped.
        bridge.outer.listener.onError(new ErrorEvent(message));
        LoaderFinisher.finish(bridge.outer);
    }
}
