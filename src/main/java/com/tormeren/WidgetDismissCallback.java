package com.tormeren;

/**
 * Takes the faded icon out of its window and stops following the configuration.
 */
final class WidgetDismissCallback implements Runnable {
    final OverlayWidget widget;

    WidgetDismissCallback(OverlayWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        widget.dismissed = true;
        widget.window.detach(widget.ad);
        widget.application.unregisterReceiver(widget.configReceiver);
    }
}
