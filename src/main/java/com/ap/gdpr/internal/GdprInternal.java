package com.ap.gdpr.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Gdpr internal class<br>
 * This class used for registering gdpr agreements, save users selection and provide data for displaying
 */

final public class GdprInternal {
    /**
     * Status codes stored in consent statuses. updateStatusFor turns any remote value other than
     * accepted or declined into STATUS_UNDEFINED.
     */
    public final static int STATUS_UNDEFINED = 0;

    public final static int STATUS_ACCEPTED = 1;

    public final static int STATUS_DECLINED = 2;

    /**
     * Holds at most one entry per pair of SDK identifier and consent type id, because
     * registerSdkAgreement skips pairs already present. Entries keep registration order.
     */
    private List<RegisteredConsentType> registeredAgreements = null;
    /**
     * Must be set before registerSdkAgreement, setUserConsent or any status fetch, since those
     * calls use it directly.
     */
    private IConsentTypeStatusCache consentTypeStatusCache = null;

    public GdprInternal() {
        registeredAgreements = new ArrayList<>();
    }

    public void setConsentTypeStatusCache(IConsentTypeStatusCache cache) {
        consentTypeStatusCache = cache;
    }

    /**
     * Register gdpr agreement.
     * @param agreement SDK agreement
     * @return Collection of consents and their statuses that was just registered
     */
    public IConsentTypeStatus[] registerSdkAgreement(ISdkAgreement agreement) {
        IAgreementConsentType[] types = agreement.getConsentTypes();
        List<IConsentTypeStatus> typeStatuses = new ArrayList<>();
        for (IAgreementConsentType type : types) {
            // Pairs already registered are skipped and left out of the result. Registering the
            // same agreement twice returns an empty array the second time.
            if (!checkExistsOfConsentType(agreement, type)) {
                // The first status comes from the cache, so a choice saved earlier is restored on
                // registration.
                IConsentTypeStatus status = consentTypeStatusCache.getConsentTypeStatus(agreement, type);
                registeredAgreements.add(new RegisteredConsentType(agreement, type, status));
                typeStatuses.add(status);
            }
        }
        return typeStatuses.toArray(new IConsentTypeStatus[0]);
    }

    /**
     * Unregister gdpr agreement
     * @param agreement SDK agreement to unregister
     */
    public void unregisterSdkAgreement(ISdkAgreement agreement) {
        // Matches on SDK identifier only, so every consent type of that SDK is removed. Stepping i
        // back after a removal keeps the index on the element that shifted into this slot.
        for (int i=0; i<registeredAgreements.size(); ++i) {
            if (registeredAgreements.get(i).getAgreement().getSdkIdentifier().equals(agreement.getSdkIdentifier())) {
                registeredAgreements.remove(i);
                --i;
            }
        }
    }

    /**
     * Returns registered consent types whose status is still undefined.
     * @return List of registered consent types awaiting the user's choice
     */
    public List<IRegisteredConsentType> getListForConsentBox() {
        // Only entries still at STATUS_UNDEFINED are returned. The result is a new list, empty
        // when nothing is pending, never null.
        List<IRegisteredConsentType> result = new ArrayList<>();
        for (RegisteredConsentType type : registeredAgreements) {
            if (type.getConsentTypeStatus().getStatus() == STATUS_UNDEFINED) {
                result.add(type);
            }
        }
        return result;
    }

    /**
     * Get consent status for special consent type
     * @param sdkIdentifier Consent type sdk identifier
     * @param typeIdentifier Unique identifier for consent type for special sdk
     * @return Consent status
     */
    public IConsentTypeStatus getStatusForConsent(String sdkIdentifier, String typeIdentifier) {
        // Returns the first match, or null when the pair was never registered.
        for (RegisteredConsentType type : registeredAgreements) {
            if (type.getAgreement().getSdkIdentifier().equals(sdkIdentifier) && type.getConsentType().getConsentTypeId().equals(typeIdentifier)) {
                return type.getConsentTypeStatus();
            }
        }
        return null;
    }

    /**
     * Set user selection for one of the consent type
     * @param type Type to set
     * @param timestamp Timestamp passed on to the SDK agreement
     * @param accepted true for Accept and false for Decline
     */
    public void setUserConsent(IRegisteredConsentType type, long timestamp, boolean accepted) {
        // Only entries created by this class carry the agreement needed below. Any other
        // implementation is rejected.
        if (type instanceof RegisteredConsentType) {
            RegisteredConsentType registeredType = (RegisteredConsentType) type;
            ConsentTypeStatus status = new ConsentTypeStatus(type.getConsentType(), accepted ? STATUS_ACCEPTED : STATUS_DECLINED);
            // The cache is written before the in-memory entry and the agreement callback, so the
            // choice is stored even if the callback throws.
            consentTypeStatusCache.putConsentTypeStatus(registeredType.getAgreement(), status);
            registeredType.updateConsentTypeStatus(status);
            registeredType.getAgreement().setUserConsent(type.getConsentType(), timestamp, accepted);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Fetch new remote statuses for all registered consent types.
     * <p>
     * This method call ISdkAgreement fetchRemoteStatus method for every registered IRegisteredConsentType
     * </p>
     * @param timeout The maximum time to wait
     * @param unit The time unit of the timeout argument
     * @throws TimeoutException If the method is unable to get results in the
     *                       specified timeout
     */
    public void fetchRemoteStatuses(long timeout, TimeUnit unit) throws TimeoutException {
        // Passes a copy, so the loop in the overload does not iterate the live list while statuses
        // are fetched.
        fetchRemoteStatuses(new ArrayList<>(registeredAgreements), timeout, unit);
    }

    /**
     * Fetch new remote statuses for specific registered consent types.<br>
     * <p>
     * This method call ISdkAgreement fetchRemoteStatus method for given IRegisteredConsentType
     * </p>
     * @param types List of types to fetch new statuses from
     * @param timeout The maximum time to wait
     * @param unit The time unit of the timeout argument
     * @throws TimeoutException If the method is unable to get results in the
     *                       specified timeout
     */
    public void fetchRemoteStatuses(List<IRegisteredConsentType> types, long timeout, TimeUnit unit) throws TimeoutException {
        // The count is one per requested type, and each listener callback counts down once. An
        // empty list returns at once. A listener that never fires ends in TimeoutException.
        final CountDownLatch countDownLatch = new CountDownLatch(types.size());

        for (IRegisteredConsentType type : types) {
            // Types not created by this class fail here with ClassCastException.
            final  RegisteredConsentType consent = (RegisteredConsentType) type;
            consent.getAgreement().fetchRemoteStatus(consent.getConsentType(), new IOnRemoteStatusListener() {
                @Override
                public void onStatusUpdated(int status) {
                    updateStatusFor(consent, status);
                    countDownLatch.countDown();
                }
            });
        }

        try {
            // Statuses that arrived before the timeout stay applied even when TimeoutException is
            // thrown.
            boolean result =  countDownLatch.await(timeout, unit);
            if (!result) {
                throw new TimeoutException();
            }
        } catch (InterruptedException e) {
            // Interruption surfaces as an unchecked exception wrapping the original one.
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs on whatever thread the agreement calls the listener from.
     */
    private void updateStatusFor(IRegisteredConsentType type, int status) {
        RegisteredConsentType registeredConsent = (RegisteredConsentType) type;
        // For example, a remote 5 or -1 becomes STATUS_UNDEFINED, so the type shows again in
        // getListForConsentBox.
        status = status == STATUS_ACCEPTED || status == STATUS_DECLINED ? status : STATUS_UNDEFINED;
        ConsentTypeStatus consentStatus = new ConsentTypeStatus(type.getConsentType(), status);

        consentTypeStatusCache.putConsentTypeStatus(registeredConsent.getAgreement(), consentStatus);
        registeredConsent.updateConsentTypeStatus(consentStatus);
    }

    /**
     * Duplicates are found by SDK identifier and consent type id, not by object identity.
     */
    private boolean checkExistsOfConsentType(ISdkAgreement agreement, IAgreementConsentType type) {
        for (RegisteredConsentType item : registeredAgreements) {
            if (item.getAgreement().getSdkIdentifier().equals(agreement.getSdkIdentifier()) && item.getConsentType().getConsentTypeId().equals(type.getConsentTypeId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Internal storage for statuses and types of consents that was registered by SDKs
     */
    final static class RegisteredConsentType implements IRegisteredConsentType {
        private ISdkAgreement agreement;
        private IAgreementConsentType consentType;
        private IConsentTypeStatus consentTypeStatus;

        /**
         * Private, so entries are created only by GdprInternal.
         */
        private RegisteredConsentType(ISdkAgreement agreement, IAgreementConsentType consentType, IConsentTypeStatus consentTypeStatus) {
            this.agreement = agreement;
            this.consentType = consentType;
            this.consentTypeStatus = consentTypeStatus;
        }

        ISdkAgreement getAgreement() {
            return agreement;
        }

        @Override
        public IAgreementConsentType getConsentType() {
            return consentType;
        }

        private IConsentTypeStatus getConsentTypeStatus() {
            return consentTypeStatus;
        }

        private void updateConsentTypeStatus(IConsentTypeStatus consentTypeStatus) {
            this.consentTypeStatus = consentTypeStatus;
        }
    }
}
