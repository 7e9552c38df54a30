package com.tormeren;

/**
 * A video page (type 7) whose player the interstitial takes over when it goes full screen.
 */
public final class VideoCreative extends AdData {
    @Override
    public int getAdTypeId() {
        return 7;
    }
}
