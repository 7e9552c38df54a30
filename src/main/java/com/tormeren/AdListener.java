/*
 * Callbacks an ad view reports to: close, show, error and action events.
 */
package com.tormeren;

public interface AdListener {
    void onClosed();

    void onShown();

    void onError(AdClickInfo event);

    void onAction(StatsEvent event);
}
