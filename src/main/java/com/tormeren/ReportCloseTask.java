package com.tormeren;

final class ReportCloseTask implements Runnable {
    final AdLoader loader;

    ReportCloseTask(final AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The holder hears of the close before the next ad load starts.
        loader.outer.holder.onClose();
        loader.outer.loadNext();
    }
}
