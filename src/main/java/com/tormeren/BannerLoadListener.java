package com.tormeren;

final class BannerLoadListener implements AdLoaderListener {
    final ApBanner banner;

    BannerLoadListener(ApBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onLoadResult(AdLoadResult result) {
    }

    @Override
    public final void onAdLoaded(AdCreative creative) {
        // As for Ap360Banner: shown at once without a listener, else when the app calls show().
        if (banner.eventsListener == null) {
            banner.showAd(creative);
        } else {
            banner.eventsListener.onLoaded(new PreparedAdImpl(this, creative));
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (banner.eventsListener != null) {
            banner.eventsListener.onFailed(exception.getMessage());
        }
    }
}
