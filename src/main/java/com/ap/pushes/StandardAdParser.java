/*
 * Turns a JSON ad object into a PushAdTypeEleven. The object is accepted only if it passes the
 * check-interval test and its adtype is W, A, CM or CC. parse simply casts and delegates to
 * createAction.
 */
package com.ap.pushes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tormeren.AdCreative;

import org.json.JSONObject;

/**
 * Responsible for parsing standard ad types.
 */

public class StandardAdParser extends StyledPushParser {
    @Nullable
    public AdCreative createAction(@NonNull JSONObject ad) {
        PushAdTypeEleven action = new PushAdTypeEleven();
        // Only the shared payload is applied here. The result is shown through the custom text
        // layout in PushDeliveryListener.
        applyPayload(action, ad);
        return action;
    }

    @Override
    public boolean isValidType(@NonNull Object object) {
        // The cast assumes a JSONObject; any other object throws ClassCastException.
        JSONObject ad = (JSONObject) object;
        if (!hasCheckInterval(ad)) return false;

        String adtype = ad.optString("adtype", "");

        // Codes match exactly and case-sensitively, and a missing adtype becomes an empty string
        // that matches none of them. So big-picture codes such as BPNW are not taken here.
        if (adtype.equals("W") ||
                adtype.equals("A") ||
                adtype.equals("CM") ||
                adtype.equals("CC")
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
