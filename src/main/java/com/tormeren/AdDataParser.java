/*
 * Uses the answer's numeric type as an index into TYPES to pick the creative class. The class is
 * built through its no-argument constructor and then reads its own fields.
 */
package com.tormeren;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Builds an in-app creative of the class that the answer's "type" names.
 */
final class AdDataParser implements AdParser {
    /**
     * Indexed by type; slots 0 and 4 are empty, so those types are refused.
     */
    private static final Class<?>[] TYPES = {null, ImageCreative.class, VastVideoConfig.class,
            InterstitialCreative.class, null, ExpandableCreative.class, RichMediaCreative.class, VideoCreative.class,
            AdData.class, OverlayAd.class};

    @Override
    public boolean isValidType(@NonNull Object object) {
        int type = ((JSONObject) object).optInt("type", -1);
        // A missing type reads as -1. For example, 3 passes, while 4, 10 or -1 fail.
        return type >= 0 && type < TYPES.length && TYPES[type] != null;
    }

    @Nullable
    @Override
    public AdCreative parse(@NonNull Object object) {
        JSONObject json = (JSONObject) object;
        try {
            AdData creative = (AdData) TYPES[json.optInt("type")].getDeclaredConstructor().newInstance();
            creative.read(json);
            return creative;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
