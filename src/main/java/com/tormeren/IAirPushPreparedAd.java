package com.tormeren;

/**
 * A loaded ad that the host app shows when it chooses.
 */
public interface IAirPushPreparedAd {
    void show();
}
