package com.tormeren;

final class ShowFinishRunnable implements Runnable {
    final ShowCallback callback;

    ShowFinishRunnable(ShowCallback showCallback1) {
        this.callback = showCallback1;
    }

    @Override
    public final void run() {
        // Same order as the no-listener branch of ShowCallback.onComplete: finish first, then the
        // controller.
        callback.activity.finish();
        callback.controller.sendMessage(1);
    }
}
