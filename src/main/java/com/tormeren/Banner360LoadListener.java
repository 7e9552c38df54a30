/*
 * Receives load results for an Ap360Banner. A loaded creative is shown at once when no events
 * listener is set; otherwise it is wrapped as a prepared ad for the listener. Errors reach the
 * listener only as a message.
 */
package com.tormeren;

final class Banner360LoadListener implements AdLoaderListener {
    final Ap360Banner banner;

    Banner360LoadListener(Ap360Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void onLoadResult(AdLoadResult result) {
    }

    @Override
    public final void onAdLoaded(AdCreative creative) {
        if (banner.eventsListener == null) {
            banner.showAd(creative);
        } else {
            banner.eventsListener.onLoaded(new Banner360PreparedAd(this, creative));
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (banner.eventsListener != null){
            banner.eventsListener.onFailed(exception.getMessage());
        }
    }
}
