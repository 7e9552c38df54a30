package com.tormeren;

/**
 * Tells ApBanner's listener that the shown creative ended (done, or left by the user) or failed.
 */
final class BannerAdCallback implements AdCallback {
    final ApBanner banner;

    BannerAdCallback(ApBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onReady() {
        onCancel();
    }

    @Override
    public final void onFailure(Exception e) {
        if (banner.eventsListener != null) {
            banner.eventsListener.onFailed(e.getMessage());
        }
    }

    @Override
    public final void onCancel() {
        if (banner.eventsListener != null) {
            banner.eventsListener.onClosed();
        }
    }
}
