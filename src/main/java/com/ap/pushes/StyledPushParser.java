/*
 * Accepts banner-style push answers and builds a PushAdTypeTwelve from each one. Colours and font
 * sizes are added on top of the shared fields.
 */
package com.ap.pushes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tormeren.AdCreative;

import org.json.JSONObject;

/**
 * Reads the colours and font sizes of the styled push ads, and parses the banner style (BN types).
 */
public class StyledPushParser extends AbstractPushParser {

    @Override
    void applyPayload(@NonNull PushNotification action, @NonNull JSONObject ad) {
        super.applyPayload(action, ad);
        // White background and black text when the answer gives no colours; the font sizes default
        // to 14 and 12.
        action.backgroundColor = ad.optString("bgcolor", "#FFFFFF");
        action.textColor = ad.optString("textcolor", "#000000");
        action.titleFontSize = (float) ad.optDouble("titlesize", 14);
        action.textFontSize = (float) ad.optDouble("textsize", 12);
    }

    @Override
    public boolean isValidType(@NonNull Object object) {
        JSONObject ad = (JSONObject) object;
        if (!hasCheckInterval(ad)) return false;
        // matches must fit the whole string, so BNW, BNA, BNCM and BNCC pass, while BNWX or a
        // lowercase bnw fail.
        return ad.optString("adtype", "").matches("BN(W|A|CM|CC)");
    }

    @Nullable
    @Override
    public AdCreative parse(@NonNull Object object) {
        PushAdTypeTwelve action = new PushAdTypeTwelve();
        applyPayload(action, (JSONObject) object);
        return action;
    }
}
