package com.tormeren;

final class ShowFinishRunnable implements Runnable {
    final ShowCallback callback;

    ShowFinishRunnable(ShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Same order as the no-tracker branch of ShowCallback.onReady: finish first, then the
        // controller.
        callback.activity.finish();
        callback.controller.sendMessage(1);
    }
}
