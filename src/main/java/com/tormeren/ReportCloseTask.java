package com.tormeren;

final class ReportCloseTask implements Runnable {
    final MraidJsBridge loader;

    ReportCloseTask(final MraidJsBridge loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The holder hears of the close before the next ad load starts.
        loader.outer.listener.onClose();
        loader.outer.loadNext();
    }
}
