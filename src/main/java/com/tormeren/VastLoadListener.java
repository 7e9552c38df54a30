/*
 * Forwards VAST load results to the ApVast listener, wrapping a loaded creative in Ap360PreparedAd
 * so that the listener decides when to show it.
 */
package com.tormeren;

final class VastLoadListener implements AdLoaderListener {
    final ApVast vast;

    VastLoadListener(ApVast vast) {
        this.vast = vast;
    }

    @Override
    public final void onLoadResult(AdLoadResult result) {
    }

    @Override
    public final void onAdLoaded(AdCreative creative) {
        vast.listener.onLoaded(new Ap360PreparedAd(this, creative));
    }

    @Override
    public final void onError(Exception exception) {
        vast.listener.onFailed(exception.getMessage());
    }
}
