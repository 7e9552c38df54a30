package com.tormeren;

final class VastLoadListener implements AdLoadCallback {
    final ApVast vast;

    VastLoadListener(ApVast vast) {
        this.vast = vast;
    }

    @Override
    public final void onNoAd(NoAd noAd) {
    }

    @Override
    public final void onAdLoaded(AdCreative creative) {
        // Requires vast.listener to be set.
        vast.listener.onLoaded(new Ap360PreparedAd(this, creative));
    }

    @Override
    public final void onAdError(Exception exception) {
        vast.listener.onFailed(exception.getMessage());
    }
}
