/*
 * Names a consent type by a string id, which the example's cache uses as its key.
 */
package com.ap.gdpr.internal;

public interface IAgreementConsentType {
    String getConsentTypeId();
}
