/*
 * Gives push-ad parsers a shared step that copies an ad's JSON fields into a PushNotification.
 * Strings default to empty, the two ids to null and the interval to zero. The class also offers a
 * check that the ad carries a positive check interval.
 */
package com.ap.pushes;

import android.support.annotation.NonNull;

import com.tormeren.AdClickInfo;
import com.tormeren.AdParser;

import org.json.JSONObject;

/**
 * Reads the fields every push ad has.
 */
public abstract class AbstractPushParser implements AdParser {

    /**
     * A missing or zero checkinterval reads as 0, and 0 > 0 is false, so such ads are refused.
     */
    static boolean hasCheckInterval(@NonNull JSONObject ad) {
        return ad.optLong("checkinterval", 0) > 0;
    }

    void applyPayload(@NonNull PushNotification action, @NonNull JSONObject ad) {
        action.title = ad.optString("title", "");
        action.text = ad.optString("text", "");
        action.campaignId = ad.optString("campaignid", null);
        action.creativeId = ad.optString("creativeid", null);
        // delayMills takes the same checkinterval value that hasCheckInterval tests.
        action.delayMills = ad.optLong("checkinterval", 0);
        action.bannerUrl = ad.optString("banner", "");
        action.impressionUrl = ad.optString("impression", "");
        action.action = new AdClickInfo(ad.optString("url", ""));
    }
}
