package com.tormeren;

/**
 * The server's answer when it has no ad: retryDelay is the time in ms before asking again.
 */
public final class AdLoadResult {
    public final long retryDelay;

    AdLoadResult(long retryDelay) {
        this.retryDelay = retryDelay;
    }
}
