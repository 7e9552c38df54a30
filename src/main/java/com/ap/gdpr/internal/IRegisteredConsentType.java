/*
 * Wraps the consent type of an entry that GdprInternal lists for the consent box.
 */
package com.ap.gdpr.internal;

public interface IRegisteredConsentType {
    IAgreementConsentType getConsentType();
}
