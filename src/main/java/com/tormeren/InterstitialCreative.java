package com.tormeren;

/**
 * Web content shown in an InterstitialAdView (type 3).
 */
public final class InterstitialCreative extends AdData {
    @Override
    public int getAdTypeId() {
        return 3;
    }
}
