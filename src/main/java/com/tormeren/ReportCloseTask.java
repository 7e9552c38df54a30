/*
 * Runnable that reports a close to the web view's listener holder first, then calls loadNext on
 * that web view.
 */
package com.tormeren;

final class ReportCloseTask implements Runnable {
    final MraidJsBridge bridge;

    ReportCloseTask(final MraidJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        bridge.outer.listener.onClose();
        bridge.outer.loadNext();
    }
}
