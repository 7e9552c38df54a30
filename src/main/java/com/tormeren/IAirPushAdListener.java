package com.tormeren;

/**
 * The host app's listener of an ad's events.
 */
public interface IAirPushAdListener {
    void onLoaded(IAirPushPreparedAd ad);

    void onFailed(String message);

    void onOpened();

    void onClosed();
}
