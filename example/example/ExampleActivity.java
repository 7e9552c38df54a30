/*
 * Builds a host activity that initialises the SDK, then creates and loads five ad objects, each
 * with its own printing listener. It also starts push notifications and answers the consent box.
 * Each Printer logs every event under its ad's name and shows an ad as soon as it loads. Consents
 * plays two roles for GdprInternal: it is the agreement that lists one consent type and hears the
 * user's choice, and it is the cache that keeps statuses in an in-memory map.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.ap.gdpr.internal.ConsentTypeStatus;
import com.ap.gdpr.internal.GdprInternal;
import com.ap.gdpr.internal.IAgreementConsentType;
import com.ap.gdpr.internal.IConsentTypeStatus;
import com.ap.gdpr.internal.IConsentTypeStatusCache;
import com.ap.gdpr.internal.IOnRemoteStatusListener;
import com.ap.gdpr.internal.IRegisteredConsentType;
import com.ap.gdpr.internal.ISdkAgreement;
import com.tormeren.AirPush;
import com.tormeren.Ap360Banner;
import com.tormeren.ApBanner;
import com.tormeren.ApNotification;
import com.tormeren.ApSmartWall;
import com.tormeren.ApVast;
import com.tormeren.ApWidget;
import com.tormeren.IAirPushAdListener;
import com.tormeren.IAirPushPreparedAd;

import java.util.HashMap;
import java.util.Map;

/**
 * An example host app: it initialises the SDK, then uses each public entry and prints what it hears.
 */
public class ExampleActivity extends Activity {

    /** Prints each event of one ad, and shows a loaded ad at once. */
    static final class Printer implements IAirPushAdListener {
        /**
         * Only labels the printed lines.
         */
        final String name;

        Printer(String name) {
            this.name = name;
        }

        /**
         * The ad is shown from inside the callback, so each loaded ad appears without any further
         * host action.
         */
        public void onLoaded(IAirPushPreparedAd ad) {
            System.out.println("host saw: " + name + " loaded, showing it");
            ad.show();
        }

        public void onFailed(String message) {
            System.out.println("host saw: " + name + " failed: " + message);
        }

        public void onOpened() {
            System.out.println("host saw: " + name + " opened");
        }

        public void onClosed() {
            System.out.println("host saw: " + name + " closed");
        }
    }

    /** The host's own consents: one agreement with one consent type, statuses kept in memory. */
    static final class Consents implements ISdkAgreement, IConsentTypeStatusCache {
        /**
         * IAgreementConsentType has a single method, so a lambda that returns the id is enough to
         * make the one consent type.
         */
        final IAgreementConsentType personalizedAds = () -> "personalized_ads";
        /**
         * Keyed by consent type id, and holds every status that was put for as long as this object
         * lives.
         */
        final Map<String, IConsentTypeStatus> saved = new HashMap<>();

        public String getSdkIdentifier() { return "example-sdk"; }
        /**
         * Builds a new one-element array on each call.
         */
        public IAgreementConsentType[] getConsentTypes() { return new IAgreementConsentType[]{personalizedAds}; }
        public void setUserConsent(IAgreementConsentType type, long timestamp, boolean accepted) {
            System.out.println("host saw: consent " + type.getConsentTypeId() + (accepted ? " accepted" : " declined"));
        }
        public void fetchRemoteStatus(IAgreementConsentType type, IOnRemoteStatusListener listener) {
            // Answers synchronously from the saved map, so the listener is called before this
            // method returns.
            listener.onStatusUpdated(saved.get(type.getConsentTypeId()).getStatus());
        }
        public IConsentTypeStatus getConsentTypeStatus(ISdkAgreement agreement, IAgreementConsentType type) {
            IConsentTypeStatus status = saved.get(type.getConsentTypeId());
            // A type that was never put reads as STATUS_UNDEFINED. The fallback is not stored, so
            // each later read builds a new one.
            return status != null ? status : new ConsentTypeStatus(type, GdprInternal.STATUS_UNDEFINED);
        }
        public void putConsentTypeStatus(ISdkAgreement agreement, IConsentTypeStatus status) {
            saved.put(status.getConsentType().getConsentTypeId(), status);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        setContentView(layout);
        AirPush.init(this, "example-api-key", "example-app-id");

        ApBanner banner = new ApBanner(this);
        layout.addView(banner);
        banner.setSize(320, 50);
        banner.setEventsListener(new Printer("ApBanner"));
        banner.load();

        Ap360Banner banner360 = new Ap360Banner(this, 1);
        banner360.setEventsListener(new Printer("Ap360Banner"));
        banner360.load();

        ApWidget widget = new ApWidget(this);
        widget.setEventsListener(new Printer("ApWidget"));
        widget.load();

        ApSmartWall wall = new ApSmartWall(this);
        wall.setEventsListener(new Printer("ApSmartWall"));
        wall.load();

        ApVast vast = new ApVast(this, 2);
        vast.setEventsListener(new Printer("ApVast"));
        vast.load();

        ApNotification.start(this);

        GdprInternal gdpr = new GdprInternal();
        Consents consents = new Consents();
        // One Consents object is both the cache and the agreement, so the statuses the library
        // puts are the ones it later reads back from saved.
        gdpr.setConsentTypeStatusCache(consents);
        gdpr.registerSdkAgreement(consents);
        // Each listed type is printed and then accepted with the current time, so this host never
        // declines a consent.
        for (IRegisteredConsentType pending : gdpr.getListForConsentBox()) {
            System.out.println("host saw: consent box asks for " + pending.getConsentType().getConsentTypeId());
            gdpr.setUserConsent(pending, System.currentTimeMillis(), true);
        }
    }
}
