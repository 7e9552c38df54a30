package com.ap.gdpr.internal;

/**
 * An SDK's agreement: its consent types, where the user's choice goes and where remote statuses
 * come from. The SDK that registers it implements it.
 */
public interface ISdkAgreement {
    String getSdkIdentifier();

    IAgreementConsentType[] getConsentTypes();

    void setUserConsent(IAgreementConsentType type, long timestamp, boolean accepted);

    void fetchRemoteStatus(IAgreementConsentType type, IOnRemoteStatusListener listener);
}
