/*
 * Handed to the host app as a loaded ad. show passes the kept creative to the banner that its load
 * listener refers to.
 */
package com.tormeren;

final class Banner360PreparedAd implements IAirPushPreparedAd {
    final Banner360LoadListener loader;
    final AdCreative ad;

    Banner360PreparedAd(Banner360LoadListener loader, AdCreative ad) {
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public final void show() {
        loader.banner.showAd(ad);
    }
}
