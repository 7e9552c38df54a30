package com.tormeren;

final class PreparedAdImpl implements IAirPushPreparedAd {
    final BannerHost owner;
    final AdCreative ad;

    PreparedAdImpl(final BannerHost owner, final AdCreative ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void show() {
        // Showing loads the already chosen creative into the owner's banner.
        ApBanner.loadAd(owner.banner, ad);
    }
}
