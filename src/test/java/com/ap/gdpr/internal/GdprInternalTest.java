/*
 * Tests GdprInternal with an in-memory host agreement and status cache. The first test registers
 * an agreement that has two consent types. It checks that only the type with no cached status is
 * offered for the consent box, then records the user's consent and checks that it reaches both the
 * cache and the agreement. The second test makes the agreement answer remote fetches first with an
 * out-of-range status and then not at all. It expects the statuses to be reset to undefined and
 * then a timeout.
 */
package com.ap.gdpr.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class GdprInternalTest {

    /** The host's side: an agreement with two consent types, and a cache in memory. */
    static final class Agreement implements ISdkAgreement {
        final IAgreementConsentType ads = () -> "ads";
        final IAgreementConsentType location = () -> "location";
        final List<String> consents = new ArrayList<>();
        /**
         * Status the agreement returns from fetchRemoteStatus, delivered on a new thread; while
         * null, the listener is never called.
         */
        Integer remote;

        public String getSdkIdentifier() { return "sdk"; }
        public IAgreementConsentType[] getConsentTypes() { return new IAgreementConsentType[]{ads, location}; }
        public void setUserConsent(IAgreementConsentType type, long timestamp, boolean accepted) {
            consents.add(type.getConsentTypeId() + "=" + accepted + "@" + timestamp);
        }
        public void fetchRemoteStatus(IAgreementConsentType type, IOnRemoteStatusListener listener) {
            if (remote != null) new Thread(() -> listener.onStatusUpdated(remote)).start();
        }
    }

    static final class Cache implements IConsentTypeStatusCache {
        final Map<String, Integer> saved = new HashMap<>();
        public IConsentTypeStatus getConsentTypeStatus(ISdkAgreement agreement, IAgreementConsentType type) {
            // A type that was never saved reads as STATUS_UNDEFINED.
            return new ConsentTypeStatus(type, saved.getOrDefault(type.getConsentTypeId(), GdprInternal.STATUS_UNDEFINED));
        }
        public void putConsentTypeStatus(ISdkAgreement agreement, IConsentTypeStatus status) {
            saved.put(status.getConsentType().getConsentTypeId(), status.getStatus());
        }
    }

    @Test
    public void registersAgreementsAndKeepsTheUsersConsent() throws Exception {
        GdprInternal gdpr = new GdprInternal();
        Cache cache = new Cache();
        cache.saved.put("location", GdprInternal.STATUS_DECLINED);
        gdpr.setConsentTypeStatusCache(cache);
        Agreement agreement = new Agreement();

        assertEquals(2, gdpr.registerSdkAgreement(agreement).length);
        // Registering the same agreement a second time yields no new types.
        assertEquals(0, gdpr.registerSdkAgreement(agreement).length);
        // Only ads is pending, because location already has a declined status in the cache.
        List<IRegisteredConsentType> pending = gdpr.getListForConsentBox();
        assertEquals(1, pending.size());
        assertEquals("ads", pending.get(0).getConsentType().getConsentTypeId());

        // The timestamp 42 and the acceptance are forwarded to the agreement, which records them
        // as "ads=true@42".
        gdpr.setUserConsent(pending.get(0), 42L, true);
        assertEquals(GdprInternal.STATUS_ACCEPTED, (int) cache.saved.get("ads"));
        assertEquals("[ads=true@42]", agreement.consents.toString());
        assertTrue(gdpr.getListForConsentBox().isEmpty());
        assertEquals(GdprInternal.STATUS_ACCEPTED, gdpr.getStatusForConsent("sdk", "ads").getStatus());
        // A registered-type lambda built outside GdprInternal is rejected, even though it wraps a
        // type that is registered.
        assertThrows(IllegalArgumentException.class, () -> gdpr.setUserConsent(() -> agreement.ads, 1L, false));

        // After unregistering, the agreement's types are no longer found, so the lookup returns
        // null.
        gdpr.unregisterSdkAgreement(agreement);
        assertNull(gdpr.getStatusForConsent("sdk", "location"));
    }

    @Test
    public void remoteStatusesOutsideTheKnownOnesBecomeUndefined() throws Exception {
        GdprInternal gdpr = new GdprInternal();
        Cache cache = new Cache();
        cache.saved.put("ads", GdprInternal.STATUS_ACCEPTED);
        cache.saved.put("location", GdprInternal.STATUS_ACCEPTED);
        gdpr.setConsentTypeStatusCache(cache);
        Agreement agreement = new Agreement();
        gdpr.registerSdkAgreement(agreement);

        // 5 is outside the known status codes; the fetch waits up to 1 second for the answers.
        agreement.remote = 5;
        gdpr.fetchRemoteStatuses(1, TimeUnit.SECONDS);
        // Both types are pending again, because the out-of-range status became undefined and was
        // saved to the cache.
        assertEquals(2, gdpr.getListForConsentBox().size());
        assertEquals(GdprInternal.STATUS_UNDEFINED, (int) cache.saved.get("ads"));

        // With no remote status the listener never fires, so the 100 ms wait ends in a
        // TimeoutException.
        agreement.remote = null;
        assertThrows(TimeoutException.class, () -> gdpr.fetchRemoteStatuses(100, TimeUnit.MILLISECONDS));
    }
}
