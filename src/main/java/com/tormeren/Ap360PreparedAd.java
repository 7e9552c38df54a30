package com.tormeren;

final class Ap360PreparedAd implements IAirPushPreparedAd {
    final VastLoadListener loadListener;
    final AdCreative ad;

    Ap360PreparedAd(VastLoadListener loadListener, AdCreative ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public final void show() {
        // The cast assumes the creative is a VastVideoConfig. The listener reaches the activity
        // through DisplayUtils.createMessenger.
        ApActivity.start(this.loadListener.vast.context, new VastActivityController((VastVideoConfig)this.ad), DisplayUtils.createMessenger(this.loadListener.vast.listener));
    }
}
