/*
 * Runnable that reports a click, with its URL and title, to the web view's listener holder, or
 * reports no fill.
 */
package com.tormeren;

final class ClickReportTask implements Runnable {
    final MraidJsBridge bridge;
    final String url;
    final String title;

    ClickReportTask(final MraidJsBridge bridge, final String url, final String title) {
        this.bridge = bridge;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        // Both values must be non-null. A URL with no title, for example, is reported as no fill.
        if (url != null && title != null) {
            bridge.outer.listener.onClick(new ClickEvent(url, title));
        } else {
            bridge.outer.listener.onNoFill();
        }
    }
}
