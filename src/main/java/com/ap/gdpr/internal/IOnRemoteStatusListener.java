/*
 * Receives the status code that was fetched for a consent type.
 */
package com.ap.gdpr.internal;

public interface IOnRemoteStatusListener {
    void onStatusUpdated(int status);
}
