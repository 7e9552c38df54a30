/*
 * Handle for a loaded creative. Calling show passes the creative to the owning listener's banner.
 */
package com.tormeren;

final class PreparedAdImpl implements IAirPushPreparedAd {
    final BannerLoadListener owner;
    final AdCreative ad;

    PreparedAdImpl(final BannerLoadListener owner, final AdCreative ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void show() {
        owner.banner.showAd(ad);
    }
}
