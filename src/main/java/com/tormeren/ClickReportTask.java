package com.tormeren;

final class ClickReportTask implements Runnable {
    final MraidJsBridge loader;
    final String url;
    final String title;

    ClickReportTask(final MraidJsBridge loader, final String url, final String title) {
        this.loader = loader;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        // A click event needs both url and title. If either is null, no-fill is reported instead.
        if (url != null && title != null) {
            loader.outer.listener.onClick(new ClickEvent(url, title));
        } else {
            loader.outer.listener.onNoFill();
        }
    }
}
