package com.tormeren;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * A web banner (type 5) that a tap expands to its expanded page.
 */
public final class ExpandableCreative extends AdData {
    String expandedUrl;

    @Override
    public int getAdTypeId() {
        return 5;
    }

    @Override
    void read(@NonNull JSONObject json) {
        super.read(json);
        expandedUrl = json.optString("expanded", null);
    }
}
