/*
 * Load callbacks for ApWidget: success hands the events listener a WidgetPreparedAd, and an error
 * clears the shared showing flag before reporting the failure, so a later load can run.
 */
package com.tormeren;

final class WidgetLoadListener implements AdLoaderListener {
    final ApWidget widget;

    WidgetLoadListener(ApWidget widget){
        this.widget = widget;
    }

    @Override
    public final void onLoadResult(AdLoadResult result) {
    }

    @Override
    public final void onAdLoaded(AdCreative creative) {
        this.widget.eventsListener.onLoaded(new WidgetPreparedAd(this, creative));
    }

    @Override
    public final void onError(Exception exception) {
        ApWidget.showing.set(false);
        if(widget.eventsListener != null){
            widget.eventsListener.onFailed(exception.getMessage());
        }
    }
}
