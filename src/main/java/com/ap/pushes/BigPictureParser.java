/*
 * Turns a JSON ad object into a BigPictureAd. The object is accepted only if it passes the
 * check-interval test and its adtype is one of four big-picture codes. parse simply casts and
 * delegates to createAction.
 */
package com.ap.pushes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tormeren.AdCreative;

import org.json.JSONObject;

public class BigPictureParser extends AbstractPushParser {
    @Nullable
    public AdCreative createAction(@NonNull JSONObject ad) {
        BigPictureAd pushAction = new BigPictureAd();
        applyPayload(pushAction, ad);
        // Missing icon or optout fields become empty strings, not null. prepare skips an empty
        // icon URL, but the listener still sets an empty opt-out text because it only tests for
        // null.
        pushAction.setIconUrl(ad.optString("icon", ""));
        pushAction.setOptOutText(ad.optString("optout", ""));

        return pushAction;
    }

    @Override
    public boolean isValidType(@NonNull Object object) {
        // The cast assumes a JSONObject; any other object throws ClassCastException before any
        // check runs.
        JSONObject ad = (JSONObject) object;
        if (!hasCheckInterval(ad)) return false;

        String adtype = ad.optString("adtype", "");

        // Codes match exactly and case-sensitively. A missing adtype becomes an empty string,
        // which matches none of them.
        if (adtype.equals("BPNW") ||
                adtype.equals("BPNA") ||
                adtype.equals("BPNCC") ||
                adtype.equals("BPNCM")
                )
            return true;
            return false;
    }


    @Nullable
    @Override
    public AdCreative parse(@NonNull Object object) {
        JSONObject ad = (JSONObject) object;
        return createAction(ad);
    }
}
