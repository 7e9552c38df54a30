package com.ap.gdpr.internal;

/**
 * Keeps the statuses between runs. The host implements it and hands it to GdprInternal.
 */
public interface IConsentTypeStatusCache {
    IConsentTypeStatus getConsentTypeStatus(ISdkAgreement agreement, IAgreementConsentType type);

    void putConsentTypeStatus(ISdkAgreement agreement, IConsentTypeStatus status);
}
